package com.ibm.etools.websphere.tools;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.server.tools.Reference;
import com.ibm.etools.server.tools.ServerUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Singleton that listens for changes to EAR "application.xml" files and asks the
 * unit test server instances that use the changed EAR project to validate their
 * configuration again.
 */
public class EARConfigChangeManager {

	public final static String copyright = "(c) Copyright Sample Works 2001.";
	
	/**
	 * The workspace listener is registered as soon as this class is loaded, because the eager
	 * instance runs the private constructor.
	 */
	protected static EARConfigChangeManager instance = new EARConfigChangeManager();
	
	private IResourceChangeListener resourceChangeListener = new EARConfigChangeListener();
	
	protected final static String EAR_APPLICATION_XML_FILENAME = "application.xml";
	
	/**
	 * Registers the resource change listener with the workspace.
	 */
	private EARConfigChangeManager() {
		super();
		ResourcesPlugin.getWorkspace().addResourceChangeListener( resourceChangeListener );
	}
	void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener( resourceChangeListener );
	}
	
	/** 
	 * Asks every unit test server instance that uses the given EAR project to
	 * validate its configuration.
	 */
    static void earConfigChanged ( IProject project ) {
		if ( null == project) {
			return;
		} else if ( ! EARNatureRuntime.hasRuntime( project ) ) {
			// nothing to do if the project has no EAR nature
			return;
		}
		// Each server instance found is cast to UnitTestServerInstance, so any other kind throws
		// ClassCastException inside the try and is skipped.
		Iterator it = ServerUtil.getServerInstancesByObject( project ).iterator();
		while ( it.hasNext() ) {
			try {
				UnitTestServerInstance si = (UnitTestServerInstance) it.next();
				// A failure on one instance is swallowed so the remaining instances are still
				// asked to validate.
				si.validateConfiguration( (ServerConfiguration) Reference.getServerConfigurationByRef(si.getConfigurationRef() ),true,false,null );
			} catch ( Exception e) {
				// ignore
			}
		}
		return;		
	}

	public static EARConfigChangeManager getInstance() {
		return instance;
	}


	public class EARConfigChangeListener implements IResourceChangeListener {

		/**
		 * This reacts once a change is detected.
		 */
		public void resourceChanged(IResourceChangeEvent event) {
			IResourceDelta delta = event.getDelta();
			if (delta == null) {
				return;
			}

			try {
				IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta) {
						IResource resource = delta.getResource();
						if ( null == resource ) {
							return true;
						}
						// This matches any resource named "application.xml", wherever it sits in
						// the tree, not only the one in the EAR's META-INF folder.
						if ( EAR_APPLICATION_XML_FILENAME.equals(resource.getName()) ) {
							// the resource is an "application.xml" resource
							// pass it's project to be refreshed.

							earConfigChanged( resource.getProject() );
						} else if ( resource instanceof IProject ) {
							// Project deltas go to projectChanged and return false, so children
							// under a project are searched there and not visited twice by this
							// visitor.
							projectChanged( delta );
							// the project's children are handled by projectChanged
							return false;
						}
						return true;
					}
				};

				// Any exception from the walk is dropped so that a failing delta never propagates
				// out of the workspace listener.
				delta.accept(visitor);
			} catch (Exception e) {
				// ignore
			}
		}

		/**
		 * Walks each changed child of a project delta separately, so an exception in one child's
		 * subtree does not stop the others.
		 */
		protected void projectChanged(IResourceDelta delta) {
			 
			IResourceDelta[] affectedDeltas = delta.getAffectedChildren();
			IResourceDeltaVisitor visitor;
			for ( IResourceDelta affectedDelta : affectedDeltas ) {
				try {
					visitor = new IResourceDeltaVisitor() {
						public boolean visit(IResourceDelta visitedDelta) {
							IResource resource = visitedDelta.getResource();
							resource.getName();
							if (EAR_APPLICATION_XML_FILENAME.equals(resource.getName())) {
								earConfigChanged(resource.getProject() );
								// Once application.xml is found, its children are not visited; a
								// file has none.
								return false; // don't visit children
							}
							return true;
						}
					};
					affectedDelta.accept(visitor);
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}
}
