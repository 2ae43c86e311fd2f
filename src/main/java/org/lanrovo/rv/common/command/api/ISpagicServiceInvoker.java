/*
 * Creates message exchanges and passes them to a service chosen by its identifier.
 */
package org.lanrovo.rv.common.command.api;

import org.eclipse.ebpm.messaging.api.Exchange;

public interface ISpagicServiceInvoker {

    public Exchange createExchange();
    
	public void invokeService(String serviceId, Exchange exchange);
}
