/*
 * Wraps another command and forwards every ICommand call to it, so all state stays in the wrapped
 * command and its context. Subclasses add typed helpers that read and write that same context,
 * which lets several decorators around one command share data.
 */
package org.lanrovo.rv.common.command.decorator;

import java.util.Map;

import org.lanrovo.rv.common.command.api.ICommand;
import org.lanrovo.rv.common.command.api.ICommandContext;
import org.lanrovo.rv.common.command.shared.to.TO;
import org.lanrovo.rv.common.service.INemoService;

public class CommandDecorator implements ICommand
{
	private ICommand command;
	
	/**
	 * A null command is accepted here, but then every forwarded call throws NullPointerException.
	 */
	public CommandDecorator(ICommand command)
	{
		this.command = command;
	}
	
	public ICommand getCommand() {
		return command;
	}

	/**
	 * Replaces the delegate. Later calls, including context lookups made by subclasses, go to the
	 * new command.
	 */
	public void setCommand(ICommand command) {
		this.command = command;
	}

	@Override
	public ICommandContext getCommandContext() {
		return this.command.getCommandContext();
	}

	@Override
	public void setCommandContext(ICommandContext commandContext) {
		this.command.setCommandContext(commandContext);
	}

	@Override
	public INemoService getAgent() {
		return this.command.getAgent();
	}

	@Override
	public void setAgent(INemoService agent) {
		this.command.setAgent(agent);
	}

	@Override
	public Map<Object, Object> getConfiguration() {
		return this.command.getConfiguration();
	}

	@Override
	public void setConfiguration(Map<Object, Object> configuration) {
		this.command.setConfiguration(configuration);
	}

	@Override
	public void laodData(TO data) {
		this.command.laodData(data);
	}

	@Override
	public boolean execute() throws Exception {
		return this.command.execute();
	}

	@Override
	public Object getResult() {
		return this.command.getResult();
	}

}
