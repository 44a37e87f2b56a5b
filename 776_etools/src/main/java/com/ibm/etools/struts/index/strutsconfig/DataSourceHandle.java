package com.ibm.etools.struts.index.strutsconfig;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleType;
import com.ibm.etools.image.impl.ClassBasedHandleType;
import com.ibm.etools.struts.emf.strutsconfig.DataSource;

import org.eclipse.emf.common.notify.Notifier;

/**
 * Handle for a data source of a struts-config file; it is named by the data source's key.
 */
public class DataSourceHandle extends StrutsConfigModelHandle {
	private DataSource dataSource;
	public final static IHandleType TYPE_DATA_SOURCE_HANDLE = new ClassBasedHandleType(DataSourceHandle.class);

	public DataSourceHandle(DataSource dataSource, IHandle parent) {
		super(parent);
		this.dataSource = dataSource;
	}

	public Notifier getPart() {
		return dataSource;
	}

	public IHandleType getType() {
		return TYPE_DATA_SOURCE_HANDLE;
	}

	public String getName() {
		return dataSource.getKey() == null ? "" : dataSource.getKey(); //$NON-NLS-1$
	}
}
