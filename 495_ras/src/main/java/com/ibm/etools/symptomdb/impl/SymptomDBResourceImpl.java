package com.ibm.etools.symptomdb.impl;

import com.ibm.etools.pd.ras.util.SymptomDBExportUtil;
import com.ibm.etools.symptomdb.TRCRuntime;
import com.ibm.etools.symptomdb.loader.SymptomDBLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * A symptom database file: its one runtime, read and written in the symptom database XML form
 * (the form SymptomDBLoader reads and SymptomDBExportUtil writes).
 */
public class SymptomDBResourceImpl extends ResourceImpl {

	public SymptomDBResourceImpl(URI uri) {
		super(uri);
	}

	protected void doLoad(InputStream in, Map options) throws IOException {
		try {
			getContents().add(SymptomDBLoader.read(in));
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOWrappedException(e);
		}
	}

	protected void doSave(OutputStream out, Map options) throws IOException {
		TRCRuntime runtime = (TRCRuntime) getContents().get(0);
		out.write(new SymptomDBExportUtil().generate(runtime, new NullProgressMonitor()).getBytes("UTF-8")); //$NON-NLS-1$
	}
}
