/*
 * Gives a wrapped command the workflow engine's control and query APIs, taking the engine from the
 * PROCESS_ENGINE context entry.
 */
package org.lanrovo.rv.common.command.decorator;

import org.eclipse.ebpm.workflow.api.IControlAPI;
import org.eclipse.ebpm.workflow.api.IProcessEngine;
import org.eclipse.ebpm.workflow.api.IQueryAPI;
import org.lanrovo.rv.common.command.api.ICommand;
import org.lanrovo.rv.common.command.api.ICommandContext;

public class WorkflowCommandDecorator extends CommandDecorator {

	/**
	 * Read once at construction, after super(command), so the context must already be set. If the
	 * entry is missing, both getters throw NullPointerException.
	 */
	private IProcessEngine processEngine = (IProcessEngine) this.getCommandContext().get(ICommandContext.PROCESS_ENGINE);	
    
	public WorkflowCommandDecorator(ICommand command) {
		super(command);
	}
	
	public IControlAPI getControlAPI()
	{
		return this.processEngine.getControlAPI();
	}
	
	public IQueryAPI getQueryAPI()
	{
		return this.processEngine.getQueryAPI();
	}
}
