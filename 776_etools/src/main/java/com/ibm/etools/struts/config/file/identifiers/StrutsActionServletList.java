package com.ibm.etools.struts.config.file.identifiers;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebType;

/**
 * Recognizes action servlets from a fixed list of descriptors. An exact class name match is tried
 * over the whole list before any subclass match, so list order only matters within each pass.
 */
public class StrutsActionServletList {

	// Internal data structure describing what we will recognize as
	// action servlets.
	public static class ActionServletDataInfo
	{
		// Normally named 'servlet-class'
		public String servletClass;
		
		// Normally named 'config' in Struts standard
		public String initParamServletMapping;
		
		// Optional wrapped servlet - null if not used
		public String wrappedServletClass;
		/**
		 * Name of the init parameter that must hold wrappedServletClass; only read when
		 * wrappedServletClass is non-null.
		 */
		public String initParamWrappedServlet;
		
		public ActionServletDataInfo(
			String servletClass,
			String initParamServletMapping,
			String wrappedServletClass,
			String initParamWrappedServlet		
		)
		{
			this.servletClass = servletClass;
			this.initParamServletMapping = initParamServletMapping;
			this.wrappedServletClass = wrappedServletClass;
			this.initParamWrappedServlet = initParamWrappedServlet;
		}
		
		
		public String getInitParamServletMapping()
		{
			return initParamServletMapping;
		}
		public String getInitParamWrappedServlet()
		{
			return initParamWrappedServlet;
		}
		public String getServletClass()
		{
			return servletClass;
		}
		public String getWrappedServletClass()
		{
			return wrappedServletClass;
		}
		/**
		 * A descriptor counts as wrapped only when wrappedServletClass is set;
		 * initParamWrappedServlet is not checked.
		 */
		public boolean isWrappedServlet()
		{
			if (wrappedServletClass!=null)
			{
				return true;
			}
			return false;
		}
	}

	private ActionServletDataInfo[] actionServletInfos = null;
	

	public StrutsActionServletList(ActionServletDataInfo[] infoList)
	{
		super();
		// The array is stored as given and must not be null; both lookups iterate it directly.
		actionServletInfos = infoList;
	}
	
	
	private ActionServletDataInfo getExactMatchingServletDataInfo(
		Servlet servlet, String servletClassName)
	{
		// A wrapped descriptor whose parameter does not match falls through, so a later descriptor
		// with the same class can still match.
		for (int i=0; i<actionServletInfos.length;i++)
		{
			ActionServletDataInfo info = actionServletInfos[i];
			if (servletClassName.equals(info.getServletClass()))
			{
				
				if (!info.isWrappedServlet())
				{
					// If servlet is not a wrapped servlet
					// and the class name matches,
					// we have a match
					return info;
				}
				
				// If we get here, we are a wrapped servlet.
				// Check for explicit match
				String initParamWrappedServletValue = 
					getParamValue(servlet, info.getInitParamWrappedServlet());

				if ((initParamWrappedServletValue != null) &&
					(initParamWrappedServletValue.equals(info.getWrappedServletClass())))
				{                
					return info;
				}
				
								
			}
		}
		return null;
	}
	

	public ActionServletDataInfo getMatchingServletDataInfo(Servlet servlet)
	{
		if (servlet==null) return null;
		// Must be a servlet type
		WebType webType = servlet.getWebType();
		
		// Only servlet-class entries can be action servlets; JSP-backed servlets return null.
		if (!webType.isServletType())
		{
			return null;
		}
		ServletType servletType = (ServletType)webType;

		// Servlet class must be non-null
		String servletClassName = servletType.getClassName();
		if (servletClassName == null)
		{
			return null;
		}

		ActionServletDataInfo info =  getExactMatchingServletDataInfo(
			servlet, servletClassName);
		if (info == null)
		{
			info = getSubclassMatchingServletDataInfoJava(
				servlet, servletClassName
			);
		}

		return info;

	}
	
	private String getParamValue(Servlet servlet, String paramName)
	{
		return servlet.getParamsAsProperties().getProperty(paramName);
	}
	
	/**
	 * Resolves types through the servlet's model context. A class that cannot be reflected yields
	 * null rather than an error.
	 */
	private ActionServletDataInfo getSubclassMatchingServletDataInfoJava(
		Servlet servlet, String servletClassName)
	{
		JavaClass servletClass = 
			(JavaClass) JavaRefFactory.eINSTANCE.reflectType(servletClassName,  servlet);

		if (servletClass == null)
		{
			return null;
		}
		
		// Iterate through list of possible action servlets
		for (int i=0; i<actionServletInfos.length;i++)
		{
			ActionServletDataInfo info = actionServletInfos[i];
			
			JavaClass actionServletInfoClass = 
				(JavaClass) JavaRefFactory.eINSTANCE.reflectType(info.getServletClass(),  servlet);
			
			// Search for a servlet that the given servlet inherits from
			if ((actionServletInfoClass!= null) &&
				(servletClass.inheritsFrom(actionServletInfoClass)))
			{
				if (!info.isWrappedServlet())
				{
					return info;
				}
				
				String initParamWrappedServletValue = 
					getParamValue(servlet, info.getInitParamWrappedServlet());
				// A wrapped descriptor with no wrapper parameter never matches in the subclass
				// pass.
				if (initParamWrappedServletValue != null)
				{
					if (initParamWrappedServletValue.equals(info.getWrappedServletClass()))
					{                
						return info;						
					}
					
					JavaClass wrappedParamValueClass = 
						(JavaClass) JavaRefFactory.eINSTANCE.reflectType(
							initParamWrappedServletValue,
						  servlet
						);

					// If servlet wrapper parameter points to a 
					// subclass of the wrapped servlet, we are ok                        
					if ((wrappedParamValueClass!= null) && 
						(servletClass.inheritsFrom(wrappedParamValueClass)))
					{                        
						return info;						
					}
				}
	
			}
		}
		return null;
	}
}
