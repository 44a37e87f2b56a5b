/*
 * Checks that every data source JNDI name bound to EJBs in a server configuration's EAR projects
 * is also defined as a data source in that configuration's domain. validateDatasource runs three
 * steps in a fixed order. examEJBsDataSource fills two hashtables: one for module-level default
 * data sources and one for per-bean data sources. examSvrConfigDataSource fills a vector of domain
 * JNDI names. checkEJBsDataSource then compares the two sides and stores one ValidationError per
 * unmatched name. The collections are instance state that only grow, so each instance serves a
 * single run, and validateEJBDatasource builds a fresh one each time.
 */
package com.ibm.etools.websphere.tools.validation;

import com.ibm.ejs.models.base.bindings.commonbnd.gen.ResourceRefBindingGen;
import com.ibm.ejs.models.base.bindings.ejbbnd.EJBJarBinding;
import com.ibm.ejs.models.base.bindings.ejbbnd.gen.EJBJarBindingGen;
import com.ibm.ejs.models.base.bindings.ejbbnd.gen.EnterpriseBeanBindingGen;
import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.gen.EJBJarGen;
import com.ibm.etools.emf.ecore.gen.ENamedElementGen;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.Message;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;

import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class WASConfigEJBdatasourceValidation {

	public static final String copyright = "(c) Copyright Sample Vendor 2001.";
	protected final static String PROP_FILE_NAME_2 = "plugin"; 
	
	private ServerConfiguration serverConfig; 
	private IReporter aReporter; 
	private IValidator aValidator; 
	/**
	 * Maps an EJB jar's display name to the JNDI name of its default data source; a repeated
	 * display name overwrites the earlier entry, and a null key or value makes Hashtable.put
	 * throw.
	 */
	private java.util.Hashtable EJBJARDataSourseList = new java.util.Hashtable(3);
	/**
	 * Maps a container-managed bean's name to the JNDI name of its own data source; beans sharing
	 * a name across modules keep only the last one recorded.
	 */
	private java.util.Hashtable EJBDataSourseList = new java.util.Hashtable(3);
	/**
	 * Holds JNDI names of the domain's data sources, compared with contains, i.e. exact equals
	 * matching.
	 */
	private java.util.Vector SvrConfigDataSourceList = new java.util.Vector();
	/**
	 * Replaced by checkEJBsDataSource on each check, so it holds only the latest results.
	 */
	private java.util.Vector ValidationErrList = new java.util.Vector();
	
	private static boolean traceOn = false;
	
	public WASConfigEJBdatasourceValidation(IValidator newValidator, IReporter reporter, ServerConfiguration sConfig )
	{
		super();
		 
		aReporter =  reporter; 
		aValidator = newValidator;
		serverConfig = sConfig;	
	}

	// E-EJBdataSrcNotDefined
	public void addDataSourceErrMsg(String jndiName, String EJBName )
	{
		String[] targs = {jndiName, EJBName};
		// Severity 2 message from the "plugin" bundle; the arguments are the JNDI name followed by
		// the EJB name.
		Message m = new Message(PROP_FILE_NAME_2, 2, "E-EJBdataSrcNotDefined", targs, aValidator); 		
		aReporter.addMessage(aValidator, m);
	}
	

	/**
	 * Each JNDI name missing from the server list yields a ValidationError whose first argument is
	 * 5 for jar-level bindings and 4 for bean-level ones. For example, bean "Account" bound to
	 * "jdbc/acct" while the domain defines only "jdbc/sample" gives ValidationError(4, 3,
	 * "jdbc/acct", "Account"). Errors follow Hashtable enumeration order, not insertion order.
	 */
	public void checkEJBsDataSource()
	{
		java.util.Vector vec = new java.util.Vector();
		String v =null;
		
		java.util.Enumeration en = EJBJARDataSourseList.keys();
		while ( en.hasMoreElements() )
		{
			String key = (String) en.nextElement();
			v = (String ) EJBJARDataSourseList.get( key);
			if ( SvrConfigDataSourceList.contains( v ) ) {
				dbg( key+ " : " + v+" is defined in WAS Config");
			} else {
				dbg( key + " JAR : " + v+" is NOT defined in WAS Config");
				ValidationError vel = new ValidationError(5, 
					  3,v,key);
				vec.add(vel);
			}
		}
		
		en = EJBDataSourseList.keys();
		while ( en.hasMoreElements() )
		{
			String key = (String) en.nextElement();
			v = (String ) EJBDataSourseList.get( key);
			
			if ( SvrConfigDataSourceList.contains( v ) ) {
				dbg( key+ " : " + v+" is defined in WAS Config");
			} else {
					dbg( key + " : " + v+" is NOT defined in WAS Config");
					ValidationError vel = new ValidationError(4, 
					    										  3,v,key);
					vec.add(vel);
			}
		}
		setValidationErrList(vec);
	}

	/**
	 * Prints only while traceOn is true, prefixed with the last dot-separated token of the runtime
	 * class name.
	 */
	protected void dbg(String x)
	{
		if ( traceOn ) {		
			String cname = null;
			java.util.StringTokenizer tok = new  java.util.StringTokenizer( this.getClass().getName(),".");
		
			while ( tok.hasMoreTokens() ) {
					cname = tok.nextToken();
			}
			System.out.println( cname +":>>" + x );
		}		
	}
	


	/**
	 * Records the jar's default data source, if one is bound, then the data source of each
	 * container-managed bean whose binding names one; other bean kinds are not looked at.
	 */
	private void  examEJBNatureRuntime(EJBNatureRuntime ejbrt)
	{
		dbg(">>> xEJBNatureRuntime");
		
		AbstractEJBEditModel ejbModel = ejbrt.getEJBEditModelForRead();
		EJBJarBinding jarBinding = ejbModel.getEJBJarBinding();
		EJBJar jar = ejbModel.getEJBJar();
		if ( ((EJBJarBindingGen)jarBinding).getDefaultDatasource() != null )
		{	
			 EJBJARDataSourseList.put(((EJBJarGen)jar).getDisplayName() ,
			 			((ResourceRefBindingGen)((EJBJarBindingGen)jarBinding).getDefaultDatasource()).getJndiName() );
			
			dbg("JARBinding DS=>" +
			 			((ResourceRefBindingGen)((EJBJarBindingGen)jarBinding).getDefaultDatasource()).getJndiName()
			 			);	
		}
		
		Iterator it = jar.getContainerManagedBeans().iterator();
		while ( it.hasNext())
		{
			EnterpriseBean eb = (EnterpriseBean)it.next();
			dbg("EJB :" +((ENamedElementGen)eb).getName());
			EnterpriseBeanBindingGen ebbing = (EnterpriseBeanBindingGen) jarBinding.getEJBBinding(eb) ;
			if (  ((EnterpriseBeanBindingGen)ebbing).getDatasource() != null ) {
					 EJBDataSourseList.put(((ENamedElementGen)eb).getName(),
					 ((ResourceRefBindingGen)((EnterpriseBeanBindingGen)ebbing).getDatasource()).getJndiName());

			dbg("******"+	 ((ResourceRefBindingGen)((EnterpriseBeanBindingGen)ebbing).getDatasource()).getJndiName());
			}
		}
		dbg("<<< xEJBNatureRuntime");
	}
	
	/**
	 * A null configuration leaves the collections untouched; only EAR projects are scanned, and
	 * within them only child runtimes that are EJBNatureRuntime.
	 */
	public void examEJBsDataSource(ServerConfiguration svrConfig)
	{
		dbg("examEJBsDataSource >>>>" );

		if ( svrConfig == null ) return;
		
		IProject[] projects = svrConfig.getProjects();
		J2EENature nature = null;
		for ( int i = 0 ; i < projects.length ; i ++  )
		{
			if ( J2EEUtil.isEarProject(projects[i]) ) {
				dbg("EARProject= " + ((IResource)projects[i]).getName() );
				nature = null;
				Iterator it = J2EEProjectsUtil.getChildProjRuntimeLst( (IProject) projects[i]).iterator();
				while ( it.hasNext() )
				{
					nature = (J2EENature) it.next();
					if ( nature instanceof EJBNatureRuntime ) {
						examEJBNatureRuntime( (EJBNatureRuntime)nature );
					}
				}
			}
			dbg("****"+ projects[i].toString() );
		}

		dbg("examEJBsDataSource <<<<" );					
	}									

	public void examSvrConfigDataSource(Domain dom)
	{
		dbg("examSvrConfigDataSource >>>>" );
		// Entries that are not DataSource instances are skipped, so other resource kinds never
		// count as definitions.
		java.util.Vector dsl =	WASConfigurationModifier.getDataSourceList(dom);
		Enumeration en = dsl.elements();
		Object obj = null;
		while( en.hasMoreElements() )
		{
			obj = en.nextElement();
			if ( obj instanceof com.ibm.ejs.models.base.resources.DataSource )
			{	
				SvrConfigDataSourceList.add( ((com.ibm.ejs.models.base.resources.DataSource)obj).getJndiName() );							
				dbg(((com.ibm.ejs.models.base.resources.DataSource)obj).getName() + "/" + ((com.ibm.ejs.models.base.resources.DataSource)obj).getJndiName());
			}
		}
		dbg("examSvrConfigDataSource <<<<" );
		
	}										


	protected java.util.Vector getValidationErrList() {
		return ValidationErrList;
	}

	public void setValidationErrList(java.util.Vector newValidationErrList) {
		ValidationErrList = newValidationErrList;
	}


	public String toString() {
		return super.toString();
	}


	/**
	 * Both collecting steps must run before checkEJBsDataSource, or every EJB name would look
	 * undefined; serverConfig must be non-null because getDomain is called on it directly.
	 */
	public java.util.Vector validateDatasource()
	{
		examEJBsDataSource(serverConfig);
		examSvrConfigDataSource( serverConfig.getDomain() );
		checkEJBsDataSource();
		return getValidationErrList(); 
	}

/**  
* Returns the data source validation errors found for the given server configuration.
*/
public static java.util.Vector validateEJBDatasource(ServerConfiguration sConfig)
{
	// Built with null validator and reporter, so results come back only through the returned
	// vector.
	WASConfigEJBdatasourceValidation demo = new WASConfigEJBdatasourceValidation ( null, null, sConfig );
	return demo.validateDatasource();

}

}
