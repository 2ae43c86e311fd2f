// Plain stand-in for the eBPM process engine, a host program that is not rebuilt here: it runs
// no workflow and only hands back its one control API and its one query API.
package org.eclipse.ebpm.workflow.api;

public class StandInProcessEngine implements IProcessEngine {

	private final IControlAPI controlAPI = new IControlAPI() {
	};

	private final IQueryAPI queryAPI = new IQueryAPI() {
	};

	@Override
	public IControlAPI getControlAPI() {
		return controlAPI;
	}

	@Override
	public IQueryAPI getQueryAPI() {
		return queryAPI;
	}
}
