/*
 * Reads by device id: the device list, its data and events in a given language, and its control
 * settings.
 */
package web.app.dao;

import java.util.List;

import web.app.model.AppData;
import web.app.model.AppDevice;
import web.app.model.Control;
import web.app.model.Event;

public interface IAppDao {
	public List<AppDevice> list();

	public AppData getData(int id, String lang);

	public List<Event> getEvents(int id, String lang);

	public Control getControl(int id);
}
