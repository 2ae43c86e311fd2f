/*
 * Header names for a mail message carried in an exchange. sendMail sets eight of them: from, to,
 * cc, bcc, reply-to, subject, text and html. Each is set only when its argument is not null, and
 * the value is the string exactly as passed.
 */
package org.lanrovo.rv.common.command.decorator;

public interface IMailMsgTags
{
    public static final String MSG_TAG_TO                   = "org.lanrovo.mail.to";
    
    public static final String MSG_TAG_CC                   = "org.lanrovo.mail.cc";
    
    public static final String MSG_TAG_BCC                  = "org.lanrovo.mail.bcc";
    
    public static final String MSG_TAG_FROM                 = "org.lanrovo.mail.from";
    
    public static final String MSG_TAG_TEXT                 = "org.lanrovo.mail.text";
    
    public static final String MSG_TAG_HTML                 = "org.lanrovo.mail.html";
    
    public static final String MSG_TAG_SUBJECT              = "org.lanrovo.mail.subject";
    
    public static final String MSG_TAG_REPLYTO              = "org.lanrovo.mail.replyto";
    
    public static final String MSG_TAG_SENTDATE             = "org.lanrovo.mail.sentdate";
    
    public static final String MSG_TAG_ALTERNATIVE_CONTENT  = "org.lanrovo.mail.alternativecontent";
}
