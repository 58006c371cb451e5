/*
 * Reads recent records from a local event log and turns matching lines into Event objects, and
 * forwards live events to the web push queue. readLastLocalEvents walks the file backwards and
 * hands each line that contains the key to getLocalEvent. The public push overloads build a key
 * from a port/UPS pair or from a device index. They pass it to a private push that filters events
 * by level.
 */
package web.util;

import common.ResTool;

import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import monitor1.snmpm.RmiDevice;
import monitor1.util;

import sclass.SortEpID;

import upsshare.EventUtil;
import upsshare.sutil;

import web.app.model.Event;
import web.app.ws.PushData;

public class EventTool {

	// 从文件末尾向前读取最近的ups事件，最多maxRows条
	public static List<Event> readLastLocalEvents(String fileName, String key, int maxRows, String lang) {
		List<Event> list = new ArrayList<Event>();
		RandomAccessFile rf = null;
		ResourceBundle res = sutil.getResourceBundle(lang);
		ResTool resTool = new ResTool(res);

		try {
			rf = new RandomAccessFile(fileName, "r");
			int lines = maxRows;
			long len = rf.length();
			long start = rf.getFilePointer();
			long nextend = start + len - 1;
			String line;
			rf.seek(nextend);
			int c = -1;
			// Steps back one byte at a time. On a line break, the rest of the line after it is
			// read, and the extra decrement skips the byte before the break, such as the '\r' of a
			// CRLF pair. Results come out newest first. An empty file makes nextend -1, so seek
			// throws and null is returned.
			while (nextend > start) {
				c = rf.read();
				if (c == '\n' || c == '\r') {
					// RandomAccessFile.readLine maps each byte to one char, so multi-byte text is
					// not decoded as UTF-8.
					line = rf.readLine();
					if (line != null && line.contains(key)) {
						if (lines > 0) {
							Event evt = getLocalEvent(line, resTool);
							if (evt != null) {
								list.add(evt);
								lines--;
							}
						}
					}
					nextend--;
				}
				nextend--;
				if (lines == 0) {
					break;
				}
				rf.seek(nextend);
				if (nextend == 0) {// 当文件指针退至文件开始处，读取第一行
					line = rf.readLine();
					if (line.contains(key)) {
						if (lines > 0) {
							Event evt = getLocalEvent(line, resTool);
							if (evt != null) {
								list.add(evt);
								lines--;
							}
						}
					}
				}
			}
			rf.close();
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (rf != null) {
					rf.close();
				}
			} catch (Exception e1) {
			}
		}

		// Null rather than an empty list signals a missing or unreadable file, or a line whose
		// event id failed to parse.
		return null;
	}

	// 解析事件行，字段不足时返回null
	public static Event getLocalEvent(String eventStr, ResTool resTool) {
		Event evt = new Event();
		// Fields are separated by two spaces, and at least four are needed. The first is the
		// numeric event id, and the next two are joined into the time. A non-numeric id throws
		// NumberFormatException to the caller.
		String[] parts = eventStr.split("  ");
		if (parts.length > 3) {
			evt.setTime(parts[1] + " " + parts[2]);
			int evId = Integer.parseInt(parts[0]);
			String resId = EventUtil.getEventResID(evId);
			String msg = resTool.getCaption(resId);
			evt.setEventS(sutil.toUpperCaseFirstOne(msg));
			return evt;
		}
		return null;
	}

	// 推送事件，portIndex为-1时不推送
	public static void push(int portIndex, int upsIndex, int evId) {
		if (portIndex == -1) {
			return;
		}
		String key = util.getFullKey(portIndex, upsIndex);
		EventTool.push(key, evId);
	}

	// 推送设备事件
	public static void push(int devIndex, int evId) {
		String key = RmiDevice.getDeviceName(devIndex);
		EventTool.push(key, evId);
	}

	private static void push(String key, int evId) {
		if (!eventNeedPush(evId)) {
			return;
		}
		String datetime = sutil.dateLongToString(0, System.currentTimeMillis(), 2, 0);
		PushData.instance.addEvent(datetime + "," + key + "," + evId);
	}

	/**
	 * Only events whose level is above 0, or restore events, are pushed; all others are dropped
	 * before any time is formatted.
	 */
	private static boolean eventNeedPush(int evId) {
		// 非正常事件
		if (SortEpID.getEventLevelFromID(evId) > 0) {
			return true;
		}
		// 恢复事件
		if (SortEpID.isRestoreEvent(evId)) {
			return true;
		}
		return false;
	}

	public static void main(String[] args) {
		List<Event> list = readLastLocalEvents("UPSEVENT.CSV", "COM7,ON-LINE,", 50,"zh_CN");
		if (list != null) {
			System.out.println("list size=" + list.size());
			for (Event evt : list) {
				System.out.println(evt.getTime() + " " + evt.getEventS());
			}

		} else {
			System.out.println(list);
		}

	}
}
