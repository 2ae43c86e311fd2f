/*
 * Sends mail by putting the mail fields into the in-message headers of a new exchange. The
 * exchange then goes synchronously to the service whose id is given. The invoker is read once,
 * from the wrapped command's SPAGIC_INVOKER entry, when the decorator is built.
 */
package org.lanrovo.rv.common.command.decorator;

import org.eclipse.ebpm.messaging.api.Exchange;
import org.eclipse.ebpm.messaging.api.Message;
import org.lanrovo.rv.common.command.api.ICommand;
import org.lanrovo.rv.common.command.api.ICommandContext;
import org.lanrovo.rv.common.command.base.SyncServiceInvoker;

public class MailSenderCommandDecorator extends CommandDecorator {

	/**
	 * Field initializers run after super(command), so the wrapped command's context must already
	 * be set and must hold a SyncServiceInvoker. A missing context throws NullPointerException
	 * here, and later changes to the entry are not seen.
	 */
	private SyncServiceInvoker spagicServiceInvoker = (SyncServiceInvoker) this.getCommandContext().get(ICommandContext.SPAGIC_INVOKER);	
	
	public MailSenderCommandDecorator(ICommand command) {
		super(command);
	}
	
    public void sendMail(
            String mailSenderConnectorId,
            String from,
            String to,
            String cc,
            String bcc,
        	String replyTo,
            String subject,
            String text,
            String html)
    {   
    	Exchange exchange = spagicServiceInvoker.createExchange();

        Message in = exchange.getIn();

        // Null arguments are skipped, leaving that header unset.
        if(from != null){
            in.setHeader(IMailMsgTags.MSG_TAG_FROM, from);
        }
        
        if(to != null){
            in.setHeader(IMailMsgTags.MSG_TAG_TO, to);
        }
        
        if(cc != null){
            in.setHeader(IMailMsgTags.MSG_TAG_CC, cc);
        }

        if(bcc != null){
            in.setHeader(IMailMsgTags.MSG_TAG_BCC, bcc);
        }

        if(replyTo != null){
        	in.setHeader(IMailMsgTags.MSG_TAG_REPLYTO, replyTo);
        }
        
        if(subject != null){
            in.setHeader(IMailMsgTags.MSG_TAG_SUBJECT, subject);
        }

        if(text != null){
            in.setHeader(IMailMsgTags.MSG_TAG_TEXT, text);
        }
        
        if(html != null){
            in.setHeader(IMailMsgTags.MSG_TAG_HTML, html);
        }

        // Returns only after the service has processed the exchange.
        spagicServiceInvoker.invokeService(mailSenderConnectorId, exchange);
    }
}
