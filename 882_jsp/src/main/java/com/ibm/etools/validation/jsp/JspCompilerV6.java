/*
 * Translates and compiles a web component's JSPs through the JspTools API: the whole application
 * on a full build, or only the current jspFile otherwise. translateJsp creates and configures a
 * JspTools instance on first use and keeps it in a field until terminateRegistry clears it, so the
 * classpath, logger and compiler flags are set once. Taglibs, loose libraries and class-file
 * options are reapplied on every call. Compile messages go through a JspValidationLogger, which is
 * handed the shared errors list that getErrors returns. On a full build whose root folder holds no
 * .jsp, tools are never created and nothing is compiled.
 */
package com.ibm.etools.validation.jsp;

import com.ibm.ws.ast.st.core.WASRuntimeLocator;
import com.ibm.wsspi.jsp.tools.JspTools;
import com.ibm.wsspi.jsp.tools.JspToolsFactoryHelper;
import com.ibm.wsspi.jsp.tools.JspToolsOptionKey;
import com.ibm.wsspi.jsp.tools.JspToolsOptionsMap;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceProxy;
import org.eclipse.core.resources.IResourceProxyVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class JspCompilerV6 extends AJspTranslator {
	/**
	 * Cached between calls; null means the next translateJsp must build and configure a fresh
	 * instance.
	 */
	private JspTools jspTools = null;
	
	private String results;
	
	private boolean isDebug = false;
	
	/**
	 * Created once in the constructor and passed to the logger on each call, so messages from
	 * successive compiles collect in this same list.
	 */
	private ArrayList errors;
	private boolean precompilation;
	private int serverVersion;
	
	private IProgressMonitor progressMonitor;
	
	/**
	 * Visitor that stops at the first .jsp file it finds.
	 */
	private class JspsExistVisitor implements IResourceProxyVisitor {
		/**
		 * Overwritten on every visit, but the traversal is aborted as soon as it becomes true, so
		 * the last value reflects whether a .jsp was hit.
		 */
		boolean found = false;
		/**
		 * @return true if has jsp's
		 */
		public boolean foundJsps( ) {
			return found;
		}
	
		/**
		 * @see org.eclipse.core.resources.IResourceProxyVisitor#visit(org.eclipse.core.resources.IResourceProxy)
		 */
		public boolean visit( IResourceProxy proxy ) throws CoreException {
			found = (proxy.getType( ) == IResource.FILE && proxy.getName( ).endsWith( ".jsp" )); //$NON-NLS-1$
			// The CoreException is only a stop signal; checkForJsps swallows it and reads found
			// afterwards.
			if( found ) {
				// abort the traversal once a jsp has been found
				throw new CoreException( new Status( IStatus.OK, "jspcompilerv6", IStatus.OK, "", null ) ); //$NON-NLS-1$  //$NON-NLS-2$
			}
			return true;
		}
	}

	/**
	 * Creates a new JspCompiler to compile jsps
	 * @param comp the component
	 * @param precompile true if running precompilation
	 * @param serverVersion the version the compiler is for
	 * @throws Exception
	 */
	public JspCompilerV6( IVirtualComponent comp, boolean precompile, int serverVersion ) throws Exception {
		component = comp;
		errors = new ArrayList( );
		this.precompilation = precompile;
		this.serverVersion = serverVersion;
	}

	/**
	 * Returns whether or not this is compiling for precompilation
	 */
	public boolean getPrecompilation( ) {
		return this.precompilation;
	}

	public int getJSPLevel( ) {
		return 1;
	}

	public int getServerVersion( ) {
		return serverVersion;		
	}

	public String getResults( ) {
		return this.results;
	}

	public void clearResults( ) {
		results = null;
	}

	public void setIsDebug( boolean debug ) {
		isDebug = debug;
	}
	/**
	 * @see com.ibm.etools.validation.jsp.AJspTranslator#setProgressMonitor(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void setProgressMonitor( IProgressMonitor progressMonitor ) {
		this.progressMonitor = progressMonitor;
	}

	/**
	 * Compiles the whole application on a full build, otherwise the current jsp file.
	 * @throws Exception
	 * @throws Throwable
	 */
	public void translateJsp( JspTranslationContext jspcontext, String appLevelClasspath, String serverLevelClassPath, Hashtable taglibs,
			HashMap libModules, String workingdir, IPath rootPublishableFolder ) throws Exception, Throwable {
		try{
			// Setup in this block runs only when no cached tools exist, i.e. on the first call or
			// after terminateRegistry.
			if( jspTools == null ) {
				if (isFullBuild) {
					//if root does not contain jsps, do not bother initializing tools
					if (!checkForJsps( getComponent( ).getRootFolder( ).getUnderlyingFolder( ) )) {
						return;
					}
				}
				Properties prop = new Properties( );
				prop.put( "deprecation", "true" );
				
		        String encoding = System.getProperty("file.encoding");  //$NON-NLS-1$
		        if (encoding != null) {
		        	prop.put("javaEncoding", encoding); //$NON-NLS-1$
		        }
				
				LogManager logManager = LogManager.getLogManager( );
				Logger logger = logManager.getLogger( "com.ibm.ws.jsp" );
				// An already registered "com.ibm.ws.jsp" logger is reused; otherwise a new
				// JspValidationLogger is registered without parent handlers, so its output is not
				// also passed to parent loggers.
				if( logger == null ) {
					logger = new JspValidationLogger( "com.ibm.ws.jsp", null, this.component, workingdir, errors );
					logger.setUseParentHandlers( false );
					logManager.addLogger( logger );
				}
				
				jspTools = JspToolsFactoryHelper.getJspToolsFactory( ).createJspTools( workingdir );
				
				jspTools.setClasspath( serverLevelClassPath, appLevelClasspath );
				jspTools.setLogger( logger );
				
				// Forces a compile even when generated output already exists.
				jspTools.setForceCompilation(true);
				
				IPath webSphereRuntimePathV6 = null;
					
				// A bootclasspath flag is added only for server version 3 and only when the
				// runtime locator returns a location; its java/jre/lib directory is passed to the
				// compiler.
				if( getServerVersion( ) == 3 )
					webSphereRuntimePathV6 = WASRuntimeLocator.getCompatibleRuntimeLocation( (byte) 24 );
				if( webSphereRuntimePathV6 != null ) {
					webSphereRuntimePathV6 = webSphereRuntimePathV6.append( "java" ).append( "jre" ).append( "lib" ); //$NON-NLS-1$  //$NON-NLS-2$
					final ArrayList compileFlags = new ArrayList( 2 );
					compileFlags.add( "-bootclasspath" ); //$NON-NLS-1$
					compileFlags.add( webSphereRuntimePathV6.toString( ) );
					jspTools.setCompilerOptions( compileFlags );
				}
			} 
			
			((JspValidationLogger) jspTools.getLogger( )).setProperties( this.component, workingdir, errors, progressMonitor);
			// Reapplied on every call, since these may differ per call while the cached tools keep
			// their earlier settings.
			jspTools.setTaglibs( taglibs );
			jspTools.setLooseLibs( libModules );
			
			// Bit 2 of generatedTypes decides whether class files are kept: 3 & 2 = 2 keeps them,
			// 1 & 2 = 0 does not.
			boolean keepGeneratedClassFiles = (generatedTypes & 2) == 2;
			jspTools.setKeepGeneratedclassfiles( keepGeneratedClassFiles );
			jspTools.setCreateDebugClassfiles(isDebug);			
			
			JspToolsOptionsMap optionsMap = new JspToolsOptionsMap();
			// Set to the negation of keepGeneratedClassFiles.
			optionsMap.put(JspToolsOptionKey.keepGeneratedKey, new Boolean(!keepGeneratedClassFiles));
			jspTools.setOptions(optionsMap);		

			// Empty unless a publishable root is given; when jspFile is null and this stays empty,
			// the project location is used instead.
			String contextRoot = ""; //$NON-NLS-1$
			if( rootPublishableFolder != null ) {
				contextRoot = rootPublishableFolder.toFile( ).toString( );
			}
			String relativeJspPath = null;
			if( jspFile != null ) {
				relativeJspPath = jspFile.toString( );
				// Example: root "/ws/WebContent" and file "/ws/WebContent/a/b.jsp" give index 0,
				// substring "/a/b.jsp", then "a/b.jsp" once the leading separator is removed.
				int index = relativeJspPath.indexOf( contextRoot );	
				if( index != -1 ) {			
					try {
						relativeJspPath = relativeJspPath.substring( index + contextRoot.length( ), relativeJspPath.length( ) );
						if( relativeJspPath.startsWith( File.separator ) ) {
							relativeJspPath = relativeJspPath.substring( 1 );
						}
					} catch( IndexOutOfBoundsException e ) {
						relativeJspPath = jspFile.toString( );
					}
				} else {
					// When the file does not lie under the context root, its parent directory
					// becomes the root, so the relative path reduces to the bare file name.
					contextRoot = jspFile.getParentFile( ).getAbsolutePath( );
					relativeJspPath = jspFile.getAbsolutePath( );
					index = relativeJspPath.indexOf( contextRoot );	
					if( index != -1 ) {
						try {
							relativeJspPath = relativeJspPath.substring( index + contextRoot.length( ), relativeJspPath.length( ) );
							if( relativeJspPath.startsWith( File.separator ) ) {
								relativeJspPath = relativeJspPath.substring( 1 );
							}
						} catch( IndexOutOfBoundsException e ) {
							relativeJspPath = jspFile.toString( );
						}
					}
				}
			} else {
				if( contextRoot.equals( "" ) ) { //$NON-NLS-1$
					contextRoot = this.component.getProject( ).getLocation( ).toString( );
				}
				// With no single file, the relative path is empty; only compileApp runs
				// meaningfully in that case.
				relativeJspPath="";     //$NON-NLS-1$
			}
			
			try {
				// isFullBuild picks whole-app compilation from contextRoot; otherwise only
				// relativeJspPath under contextRoot is compiled.
				if( isFullBuild ) {
					jspTools.compileApp( contextRoot );
				} else {
					jspTools.compileFile( contextRoot, relativeJspPath );
				}
			} catch( Exception e ) {
				throw e;
			}
		} catch( Throwable t ) {
			throw t;
		}
	}

	public ArrayList getErrors( ) {
		return this.errors;
	}

	/**
	 * Returns whether or not the container has jsps
	 * @param resource the container
	 * @return whether or not the container has jsps
	 */
	private boolean checkForJsps( IContainer resource ) {
		JspsExistVisitor visitor = new JspsExistVisitor( );
		try {
			// IContainer.NONE visits members with no special filtering; the visitor returns true
			// so descent continues into subfolders until a .jsp is seen.
			resource.accept( visitor, IContainer.NONE );
		} catch( CoreException e ) {
			
		}
		// Any CoreException, including the visitor's stop signal, is ignored, so the answer comes
		// only from the visitor's flag.
		return visitor.foundJsps( );
	}

	/**
	 * @see com.ibm.etools.validation.jsp.AJspTranslator#terminateRegistry()
	 */
	public void terminateRegistry( ) throws Exception {
		// Dropping the cached tools makes the next translateJsp redo the full setup, including the
		// classpath, logger and compiler options.
		jspTools = null;
		
	}

}
