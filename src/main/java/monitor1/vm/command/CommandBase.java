/*
 * A serializable type with no fields, taken by the data server's addVMCommand.
 */
package monitor1.vm.command;

import java.io.Serializable;

public class CommandBase implements Serializable {
	private static final long serialVersionUID = 1L;
}
