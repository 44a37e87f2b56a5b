package com.ibm.etools.webpage.template.model;

import java.util.ArrayList;
import java.util.List;

/** Collects the tasks reported while a template model is rebuilt. */
public class TemplateTaskReporter {
	private final List<TplTask> tasks = new ArrayList<TplTask>();

	public void add(TplTask task) {
		tasks.add(task);
	}

	public int getLength() {
		return tasks.size();
	}

	public TplTask get(int index) {
		return tasks.get(index);
	}
}
