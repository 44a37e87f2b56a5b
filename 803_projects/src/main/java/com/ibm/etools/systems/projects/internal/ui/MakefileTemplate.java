/*
 * Describes one makefile template stored inside an OSGi bundle, and opens that bundle entry as a
 * new stream on each getContents call.
 */
package com.ibm.etools.systems.projects.internal.ui;

import com.ibm.etools.systems.projects.ui.IMakefileTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.osgi.framework.Bundle;

public class MakefileTemplate implements IMakefileTemplate {

	private String id, name, description, templatePath;
	private Bundle bundle;
	
	public MakefileTemplate(String id, Bundle bundle, String name, String description, String templatePath) {
		this.id = id;
		this.bundle = bundle;
		this.name = name;
		this.description = description;
		this.templatePath = templatePath;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public InputStream getContents() {
		URL url = bundle.getEntry(templatePath);
		try {
			return url.openConnection().getInputStream();
		} catch (IOException e) {
			// If opening the entry fails with an I/O error, null is returned instead of an
			// exception, so callers must check for null.
			return null;
		}
	}

}
