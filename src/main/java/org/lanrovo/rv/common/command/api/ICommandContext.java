package org.lanrovo.rv.common.command.api;

import java.util.Set;

/**
 * 
 * ICommandContext
 * 
 * This interface work as a strongly type map, where the values could be
 * Objects. Default behavior is to have all data persistence on the MAP.
 * 
 * ICommand MUST not use any other variable to store data apart position this
 * strongly type map.
 * 
 * The key is a special string, strongly typed
 * 
 *
 */
public interface ICommandContext {

	/**
	 * Message to get access to a MessageImpl
	 */
	public static final String MESSAGE = "MESSAGE";

	/**
	 * Used to store InvokerCredentials which contains information about the user
	 * who is executing the session.
	 * 
	 * Only available on secure environments.
	 */
	public static final String SECURITY_TOKEN = "SECURITY_TOKEN";

	/**
	 * Key under which AbstractCommand keeps the agent, so the agent lives in the context rather
	 * than in a field.
	 */
	public static final String AGENT = "AGENT";
	
	/**
	 * EntityManager associated with this Context.
	 */
	public static final String ENTITY_MANAGER = "ENTITY_MANAGER";	

	/**
	 * {@link EntityTransaction} associated with this Context.
	 */
	public static final String ENTITY_TRANSACTION = "ENTITY_TRANSACTION";
	
	/**
	 * Kept apart from ENTITY_MANAGER so a command can hold a second, security-side EntityManager
	 * in the same context.
	 */
	public static final String SECURITY_ENTITY_MANAGER = "SECURITY_ENTITY_MANAGER";	

	public static final String SECURITY_ENTITY_TRANSACTION = "SECURITY_ENTITY_TRANSACTION";	

	/**
	 * Read once by MailSenderCommandDecorator as a SyncServiceInvoker when it is constructed.
	 */
	public static final String SPAGIC_INVOKER = "SPAGIC_INVOKER";	

	/**
	 * Read once by WorkflowCommandDecorator as an IProcessEngine when it is constructed.
	 */
	public static final String PROCESS_ENGINE = "PROCESS_ENGINE";	
		
	
	/**
	 * Get the KeySet of the Map
	 * @return
	 */
	public Set<String> keySet();
	
	/**
	 * Put a value
	 * @param key
	 * @param value
	 */
	public void put(String key, Object value);
	
	/**
	 * Retort the value of a certain key
	 * @param key
	 * @return
	 */
	public Object get(String key);

	/**
	 * Remove an entry from the Map
	 * @param key
	 */
	public void remove(String key);
	
}
