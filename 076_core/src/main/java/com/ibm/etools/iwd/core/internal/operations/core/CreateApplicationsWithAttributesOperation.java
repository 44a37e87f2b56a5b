package com.ibm.etools.iwd.core.internal.operations.core;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.operations.abstracts.AbstractIWDOperation;
import com.ibm.etools.iwd.core.internal.servercom.InletFactory;
import com.ibm.etools.iwd.core.internal.servercom.ServerComConstants;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;

import java.io.File;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * A class which extends <code>AbstractIWDOperation</code> to facilitate the
 * creation of a new application on IWD Server.
 */
public class CreateApplicationsWithAttributesOperation extends
		AbstractIWDOperation {

	String attributes;
	/**
	 * Null until a create succeeds; undo depends on this to know which application to delete.
	 */
	String appID = null;
	ServerComConstants.CONTENT_TYPE contentType;
	File sendFile;

	/**
	 * Constructor for the CreateApplicationsWithAttributesOperation class
	 * 
	 * @param conn
	 *            The IWDConnection used to communicate with IWD Server
	 * @param attributesString
	 *            String composed using a list of attributes and their values to
	 *            be applied to the new cloud application.
	 * @param contentTypeSelect
	 *            The type of content being sent.
	 * @param fileToSend
	 *            The file that will be sent
	 */
	public CreateApplicationsWithAttributesOperation(IWDConnection conn,
			String attributesString,
			ServerComConstants.CONTENT_TYPE contentTypeSelect, File fileToSend) {
		super(Messages.CREATE_CLOUD_APPLICATION_TASK);
		connection = conn;
		attributes = attributesString;
		this.contentType = contentTypeSelect;
		this.sendFile = fileToSend;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// sendFile must not be null, since its name is read for tracing and it is sent to the
		// server.
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" started for ").append(sendFile.getName())
							.toString()); //$NON-NLS-1$
		}
		if (monitor != null) {
			monitor.beginTask(Messages.CREATE_CLOUD_APPLICATION_TASK,
					2000);
			monitor.subTask(Messages.CREATE_CLOUD_APPLICATION_TASK);
			// 500 of 2000 units are reported before the request and 1000 after it; the last 500
			// are never reported.
			monitor.worked(500);
		}
		try {
			this.response = InletFactory.getInstance()
					.createApplicationWithAttributes(connection, attributes,
							contentType, sendFile);
			this.appID = this.getAppIDFromResponse();
		} catch (Exception e) {
			// Unlike the other operations, the failure is not logged here before it is rethrown.
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(
					Messages.CREATE_CLOUD_APPLICATION_FAILED, e), e);
		}
		// A server reply without an application ID counts as failure even though no exception was
		// thrown.
		if (this.appID == null) {
			if (CoreTracer.getDefault().ErrorTracingEnabled) {
				CoreTracer
						.getDefault()
						.traceMessage(
								4,
								"appID is NULL after attempting createApplicationWithAttributes"); //$NON-NLS-1$
			}
			throw new ExecutionException(Messages.CREATE_CLOUD_APPLICATION_FAILED);
		} else if (monitor != null) {
			monitor.worked(1000);
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" finished for ").append(sendFile.getName())
							.toString()); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" started for ").append(sendFile.getName())
							.toString()); //$NON-NLS-1$
		}
		if (monitor != null) {
			monitor.beginTask(Messages.CREATE_CLOUD_APPLICATION_TASK,
					2000);
			monitor.subTask(Messages.CREATE_CLOUD_APPLICATION_TASK);
			monitor.worked(500);
		}
		try {
			// Redo uploads the file again and creates a new application; appID then refers to that
			// new one.
			this.response = InletFactory.getInstance()
					.createApplicationWithAttributes(connection, attributes,
							contentType, sendFile);
			this.appID = this.getAppIDFromResponse();
		} catch (Exception e) {
			throw new ExecutionException(IWDCoreUtil.getErrorInformation(
					Messages.CREATE_CLOUD_APPLICATION_FAILED, e), e);
		}
		if (this.appID == null) {
			if (CoreTracer.getDefault().ErrorTracingEnabled) {
				CoreTracer
						.getDefault()
						.traceMessage(
								4,
								"appID is NULL after attempting createApplicationWithAttributes"); //$NON-NLS-1$
			}
			throw new ExecutionException(Messages.CREATE_CLOUD_APPLICATION_FAILED);
		} else if (monitor != null) {
			monitor.worked(1000);
		}
		if (CoreTracer.getDefault().PerformanceTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					22,
					new StringBuilder(this.getClass().getName()).append(
							" finished for ").append(sendFile.getName())
							.toString()); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		if (this.appID != null) {
			try {
				// Deletes only the most recently created application; earlier copies from repeated
				// redo calls stay on the server.
				this.response = InletFactory.getInstance().deleteApplication(
						this.connection, this.appID);
			} catch (Exception e) {
				throw new ExecutionException(IWDCoreUtil.getErrorInformation(
						Messages.CREATE_CLOUD_APPLICATION_FAILED, e), e);
			}
			return Status.OK_STATUS;
		} else {
			// A missing ID means no create succeeded, so undo fails instead of reporting success.
			throw new ExecutionException(Messages.CREATE_CLOUD_APPLICATION_FAILED);
		}
	}
}
