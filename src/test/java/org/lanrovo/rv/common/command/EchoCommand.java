package org.lanrovo.rv.common.command;

import org.lanrovo.rv.common.command.base.AbstractCommand;
import org.lanrovo.rv.common.command.shared.to.TO;

/**
 * A small command for the tests and the example: execute makes the loaded data its result.
 */
public class EchoCommand extends AbstractCommand {

	private TO data;

	private Object result;

	@Override
	public void laodData(TO data) {
		this.data = data;
	}

	@Override
	public boolean execute() {
		this.result = this.data;
		return true;
	}

	@Override
	public Object getResult() {
		return this.result;
	}
}
