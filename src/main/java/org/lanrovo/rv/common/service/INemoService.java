package org.lanrovo.rv.common.service;

/**
 * The agent that invokes a command, see ICommand#setAgent.
 */
public interface INemoService {
}
