/*
 * Base for commands that keeps its configuration in its own field but stores the agent in the
 * command context. Agent get and set both go through getCommandContext, so setCommandContext must
 * be called first or they throw NullPointerException.
 */
package org.lanrovo.rv.common.command.base;

import java.util.Map;

import org.lanrovo.rv.common.command.api.ICommand;
import org.lanrovo.rv.common.command.api.ICommandContext;
import org.lanrovo.rv.common.service.INemoService;

public abstract class AbstractCommand implements ICommand {

    /**
     * Marked transient, like the context, so Java serialization writes neither field.
     */
    private transient Map<Object,Object> configuration;
    
    private transient ICommandContext commandContext = null;

    @Override
    public ICommandContext getCommandContext() {
        return this.commandContext;
    }
    
    @Override
    public void setCommandContext(ICommandContext commandContext) {
        this.commandContext = commandContext;
    }

    /**
     * Stored under the AGENT key, so every decorator or command that shares this context sees the
     * same agent.
     */
    @Override
    public void setAgent(INemoService agent) {
        this.getCommandContext().put(ICommandContext.AGENT, agent);
        
    }

    @Override
    public INemoService getAgent() {
        return (INemoService) this.getCommandContext().get(ICommandContext.AGENT);
    }

    @Override
    public Map<Object, Object> getConfiguration() {
        return configuration;
    }
    
    @Override
    public void setConfiguration(Map<Object, Object> configuration) {
        this.configuration = configuration;
    }
}
