package org.lanrovo.rv.common.command.api;

import java.util.Map;

import org.lanrovo.rv.common.command.shared.to.TO;
import org.lanrovo.rv.common.service.INemoService;

/**
 * 
 * ICommand
 * 
 * Basic working unit
 * 
 * 
 * 
 *
 */
public interface ICommand {
    
    /**
     * Get the command context
     * 
     */
    public ICommandContext getCommandContext();    
        
    /**
     * Set the command context. It MUST be set by the invoker
     * 
     * 
     * @param commandContext
     */
    public void setCommandContext(ICommandContext commandContext);
    
    /**
     * Information about the agent who invoke the command? Could be null
     * @return
     */
    public INemoService getAgent();
    
    /**
     * Set which agent is going to invoke the command. Must be set before
     * invoke {@link ICommand#execute()}
     * @param agent
     */
    public void setAgent(INemoService agent);
    
    /**
     * Set the configuration for this Command
     * @param configuration
     */
    public void setConfiguration(Map<Object,Object> configuration);
    
    /**
     * Get the configuration for this Command
     * @return
     */
    public Map<Object,Object> getConfiguration();
    
    /**
     * Load data on a TO/TO and set the data on the command
     * @param data
     */
    public void laodData(TO data);
    
    /**
     * Execute command
     * @return
     */
    public boolean execute() throws Exception;
    
    /**
     * After the execution could be available some result to get
     * @return
     */
    public Object getResult();
}
