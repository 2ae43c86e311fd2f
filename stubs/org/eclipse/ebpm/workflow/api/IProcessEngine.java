// Stand-in for the Spagic/eBPM API, which no registry serves: only the members this library calls.
package org.eclipse.ebpm.workflow.api;

/**
 * A workflow engine, reached through its control and query API.
 */
public interface IProcessEngine {

	public IControlAPI getControlAPI();

	public IQueryAPI getQueryAPI();
}
