/*
 * Answers whether a project or faceted runtime targets a particular portal or application-server
 * version by inspecting the components of its runtime. Most checks come in pairs: the IProject
 * overload takes the project's primary runtime from ProjectFacetsManager and delegates to the
 * IRuntime overload. That overload walks the runtime components, matches a component type id and
 * tests the version string, either by exact equality or through isGreaterThanOrEqualTo. That
 * helper rests on compare, which pads both versions to the same number of dot-separated parts and
 * then compares them part by part as integers. The class keeps no state.
 */
package com.ibm.etools.portlet.wizard.internal;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;

import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.ServerCore;

public class PortalversionUtil {

	
	/**
	 * A CoreException while reading the facets is printed and reported as false. The same pattern
	 * recurs in the other IProject overloads except isWAS9orHigher and isLibertyProject, which log
	 * through the plugin logger and also return false for a null project.
	 */
	public static boolean isPortal70Project(IProject project) {
		try {
			
			IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
			return isPortal70Project(rt);
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * True as soon as any component of the portal runtime type reports exactly "7.0". The match is
	 * on the string, so "7.0.0" would not qualify. Components of other types are ignored.
	 */
	public static boolean  isPortal70Project(IRuntime rt) {
		
		for (Iterator iter2 = rt.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
					.getId())) {
				if ("7.0".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
				
			}
			
		}
		return false;
	}

	
	public static boolean isPortal80Project(IProject project) {
		try {
			
			IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
			return isPortal80Project(rt);
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Same exact-string test as the 7.0 check but for "8.0". A portal runtime versioned "8.0.85"
	 * does not match here, because that value is tested by its own method.
	 */
	public static boolean  isPortal80Project(IRuntime rt) {
		
		for (Iterator iter2 = rt.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
					.getId())) {
				if ("8.0".equals(element.getRuntimeComponentVersion().getVersionString()))
					return true;
				
			}
			
		}
		return false;
	}
	
	public static boolean isPortal80WAS85Project(IProject project) {
		try {
			
			IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
			return isPortal80WAS85Project(rt);
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Matches only the portal version string "8.0.85" exactly. The AndHigher variant below also
	 * accepts later portal versions.
	 */
	public static boolean  isPortal80WAS85Project(IRuntime rt) {
		
		for (Iterator iter2 = rt.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
					.getId())) {
				if ("8.0.85".equals(element.getRuntimeComponentVersion().getVersionString()))
					return true;
				
			}
			
		}
		return false;
	}
	
public static boolean isPortal80WAS85AndHigherProject(IProject project) {
	try {
		
		IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
		return isPortal80WAS85AndHigherProject(rt);
		
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}
	
	/**
	 * Portal version strings reach compare, whose Integer.parseInt rejects non-numeric parts, so
	 * they must be dot-separated integers.
	 */
	public static boolean isPortal80WAS85AndHigherProject(IRuntime rt) {
		
		for (Iterator iter2 = rt.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
					.getId())) {
				
				String version = element
						.getRuntimeComponentVersion()
						.getVersionString();
			
				// Unlike the exact checks, this accepts any portal component whose version orders
				// at or above 8.0.85. For example, "8.5" is padded to 8.5.0 and wins on the second
				// part (5 > 0), while "8.0" becomes 8.0.0 and loses on the third part (0 < 85).
				if (PortalversionUtil.isGreaterThanOrEqualTo(version, "8.0.85"))
					return true;
				
			}
			
		}
		return false;
	}

	
	public static boolean isPortal85Project(IProject project) {
		try {
			
			IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
			return isPortal85Project(rt);
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Exact match on "8.5" only, so a string such as "8.5.0" does not match.
	 */
	public static boolean isPortal85Project(IRuntime rt) {
		
		for (Iterator iter2 = rt.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
					.getId())) {
				if ("8.5".equals(element.getRuntimeComponentVersion().getVersionString()))
					return true;
				
			}
			
		}
		return false;
	}

	public static boolean isPortal9onWAS85Project(IProject project) {
		try {
			
			IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
			return isPortal9onWAS85Project(rt);
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Exact match on "9.0.85"; a plain "9.0" portal runtime is matched by isPortal9Project
	 * instead.
	 */
	public static boolean  isPortal9onWAS85Project(IRuntime rt) {
		
		for (Iterator iter2 = rt.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
					.getId())) {
				if ("9.0.85".equals(element.getRuntimeComponentVersion().getVersionString()))
					return true;
				
			}
			
		}
		return false;
	}

	public static boolean isPortal9Project(IProject project) {
	try {
		
		IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
		return isPortal9Project(rt);
		
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}

/**
 * Matches "9.0" exactly, so the "9.0.85" string is not accepted here.
 */
public static boolean  isPortal9Project(IRuntime rt) {
	
	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
				.getId())) {
			if ("9.0".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
			
		}
		
	}
	return false;
}

public static boolean isPortal95onWAS85Project(IProject project) {
	try {
		
		IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
		return isPortal95onWAS85Project(rt);
		
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}

/**
 * Exact match on "9.5.85"; a plain "9.5" portal runtime is matched by isPortal95Project instead.
 */
public static boolean  isPortal95onWAS85Project(IRuntime rt) {
	
	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
				.getId())) {
			if ("9.5.85".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
			
		}
		
	}
	return false;
}

public static boolean isPortal95Project(IProject project) {
	try {
		
		IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
		return isPortal95Project(rt);
		
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}

public static boolean  isPortal95Project(IRuntime rt) {
	
	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
				.getId())) {
			if ("9.5".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
			
		}
		
	}
	return false;
}


public static boolean isPortal617orWAS7Project(IProject project) {
	try {
		
		IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
		return isPortal617orWAS7Project(rt);
		
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}

/**
 * True for a portal component with version exactly "6.1.7", or when the runtime's name is
 * "was.base.v7".
 */
public static boolean  isPortal617orWAS7Project(IRuntime rt) {
	
	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
				.getId())) {
			if ("6.1.7".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
			
		}
		// The name test sits inside the loop, so it is reached only when the runtime has at least
		// one component. It runs after the portal test on each pass and matches whatever that
		// component's type or version.
		if (rt.getName().equals("was.base.v7"))
			return true;
	}
	return false;
}

public static boolean isWAS7Project(IProject project) {
	try {
		
		IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
		return isWAS7Project(rt);
		
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}
public static boolean  isWAS7Project(IRuntime rt) {
	
	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		// The WebSphere checks key on the component type id com.ibm.ws.ast.st.runtime instead of
		// the portal id, and this one needs the version to be exactly "7.0".
		if ("com.ibm.ws.ast.st.runtime".equals(element.getRuntimeComponentType()
				.getId())) {
			
			if ("7.0".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
			
		}
		
	}
	return false;
}
public static boolean isWAS8Project(IProject project) {
	try {
		
		IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
		return isWAS8Project(rt);
		
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}
public static boolean  isWAS8Project(IRuntime rt) {
	
	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		if ("com.ibm.ws.ast.st.runtime".equals(element.getRuntimeComponentType()
				.getId())) {
			
			if ("8.0".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
			
		}
		
	}
	return false;
}
public static boolean isWAS85Project(IProject project) {
	try {
		
		IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
		return isWAS85Project(rt);
		
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}
public static boolean  isWAS85Project(IRuntime rt) {
	
	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		if ("com.ibm.ws.ast.st.runtime".equals(element.getRuntimeComponentType()
				.getId())) {
			
			if ("8.5".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
			
		}
		
	}
	return false;
}

/**
 * Unlike most IProject overloads, a null project yields false without calling
 * ProjectFacetsManager, and a CoreException is logged through the plugin logger rather than
 * printed.
 */
public static boolean isWAS9orHigher(IProject project) {
	if (project != null) {
		try {
			IRuntime rt = ProjectFacetsManager.create(project)
					.getPrimaryRuntime();
			return isWAS9orHigher(rt);
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}

	}
	return false;
}

public static boolean isWAS9orHigher(IRuntime rt) {
	
	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		if ("com.ibm.ws.ast.st.runtime".equals(element
				.getRuntimeComponentType().getId())) {
			String version = element.getRuntimeComponentVersion()
					.getVersionString();
			if (PortalversionUtil.isGreaterThanOrEqualTo(version,
					"9.0"))
				return true;
		}
	}
	return false;
}

public static boolean isLibertyProject(IProject project) {
	if (project != null) {
		try {
			IRuntime rt = ProjectFacetsManager.create(project)
					.getPrimaryRuntime();
			return isLibertyProject(rt);
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().log(e);
		}

	}
	return false;
}

public static boolean isLibertyProject(IRuntime rt) {

	for (Iterator iter2 = rt.getRuntimeComponents()
			.iterator(); iter2.hasNext();) {
		IRuntimeComponent element = (IRuntimeComponent) iter2
				.next();
		// Liberty uses its own component type id, and any version at or above 1.0 qualifies: "1.0"
		// compares equal and is accepted, while "0.9" is rejected.
		if ("com.ibm.ws.st.runtime"
				.equals(element.getRuntimeComponentType()
				.getId())) {
			String version = element.getRuntimeComponentVersion()
					.getVersionString();
			if (PortalversionUtil.isGreaterThanOrEqualTo(version,
					"1.0"))
				return true;
		}
	}
	return false;
}
	
	public static boolean  isPortal61Project(IProject project) {
		try {
			
			IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
			return isPortal61Project(rt);
			
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
/**
 * Accepts a portal component at exactly "6.1". Through the check below, it also accepts a
 * component of any type at "6.1.7".
 */
public static boolean  isPortal61Project(IRuntime rt) {
		
		for (Iterator iter2 = rt.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
					.getId())) {
				if ("6.1".equals(element.getRuntimeComponentVersion().getVersionString()))
					return true;
				
			}
			// 6.1.7 is accepted regardless of the component type
			if ("6.1.7".equals(element.getRuntimeComponentVersion().getVersionString()))
				return true;
			
		}
		return false;
	}

/**
 * This check exists only in IProject form, so the component loop is written inline; it needs an
 * exact "5.1" portal component.
 */
public static boolean isPortal51Project(IProject project) {
	try {

		IRuntime myRuntime = ProjectFacetsManager.create(project)
				.getPrimaryRuntime();

		for (Iterator iter2 = myRuntime.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element
					.getRuntimeComponentType().getId())) {
				if ("5.1".equals(element.getRuntimeComponentVersion()
						.getVersionString()))
					return true;
			}

		}
	} catch (CoreException e) {
		e.printStackTrace();
	}
	return false;
}




	/**
	 * Maps the facet runtime to its server-core runtime through the facet runtime's "id" property
	 * and ServerCore.findRuntime, then reports that runtime's stub flag. It returns false when the
	 * facet runtime is null or no server runtime has that id.
	 */
	public static boolean isStub(IRuntime runtime) {
		if (runtime != null) {
			String id = runtime.getProperty("id");
		    org.eclipse.wst.server.core.IRuntime rt = ServerCore.findRuntime(id);
		    if (rt != null)
		    	return rt.isStub();
		}
		return false;
	}
	
	/**
	 * 	Check if this is a portal project

	 * @param project
	 * @return
	 */
	public static boolean isPortalProject(IProject project) {
		try {
			IRuntime rt = ProjectFacetsManager.create(project).getPrimaryRuntime();
			return isPortalProject(rt);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		return false;
	}
	public static boolean isPortalProject(IRuntime rt) {
		// Unlike the version-specific checks, this tolerates a null runtime by returning false.
		// Any portal component, whatever its version, makes the runtime a portal runtime.
		if (rt == null) return false;
		for (Iterator iter2 = rt.getRuntimeComponents()
				.iterator(); iter2.hasNext();) {
			IRuntimeComponent element = (IRuntimeComponent) iter2
					.next();
			if ("com.ibm.etools.portal.runtime".equals(element.getRuntimeComponentType()
					.getId())) {
					return true;
				
			}
			
		}
		return false;
	}
	
	
	/**
	 * Compares a version string with another version string.  The format of a
	 * version string is: x.x.x... such as 9.0.0.0 or 1.0.0
	 * @param ver1 A valid version string
	 * @param ver2 Another valid version string
	 * @return 0 if ver1 = ver2
	 *        -1 if ver1 < ver2
	 *         1 if ver1 > ver2
	 */
    public static int compare(String ver1, String ver2)
	{
		int maxDigits = 0;
		
		// A null on either side counts as equal, so isGreaterThanOrEqualTo returns true whenever
		// either argument is null.
		if (ver1 == null || ver2 == null) {
			return 0;
		}
		
		// First get the maximum number of digits so both versions can be padded to the same length.
		maxDigits = getMaxDigits(ver1, ver2);

		// Padding gives both strings the same part count before tokenizing. For example,
		// compare("9.1", "9.0.5") becomes "9.1.0" against "9.0.5" and returns 1 on the second
		// part.
		ver1 = getVersion(ver1, maxDigits);
		ver2 = getVersion(ver2, maxDigits);		

		// Create the string tokenizers to break each string up into their corresponding digits.
		StringTokenizer strTok1 = new StringTokenizer(ver1, ".");
		StringTokenizer strTok2 = new StringTokenizer(ver2, ".");

		// Compare the corresponding digits one by one until the maximum number of digits.
		while (strTok1.hasMoreTokens() && strTok2.hasMoreTokens())
		{			
			// Each part is read with Integer.parseInt, so a non-numeric part such as a qualifier
			// throws NumberFormatException out of compare and its callers.
			int    num1 = Integer.parseInt(strTok1.nextToken());
			int    num2 = Integer.parseInt(strTok2.nextToken());
			
			// Determine if there is a difference in the digits.
			// If so, return -1 if ver1 < ver2 or 1 if ver1 > ver2.
			if (num1 > num2)
				return 1;
			
			if (num1 < num2)
				return -1;
		}
		// If we made it this far, the versions are equal.  Return 0.
		return 0;
	}
     
	
    /**
	 * 
	 * @param ver A string containing a valid version string
	 * @param num A number containing the maximum number of digits
	 * @return A string containing the version.  If num is larger than the number of digits in the ver string, then
	 *         the return string will be padded with 0's.
	 * Example: getVersion(9.1.0, 4) will return 9.1.0.0
	 */
	public static String getVersion(String ver, int num)
	{
		if (ver == null)
			return null;
		
		String    ret = "";
		StringTokenizer strTok = new StringTokenizer(ver, ".");
		// Emits exactly num parts: missing trailing parts become "0" and parts beyond num are
		// dropped. So getVersion("8.0.85", 2) gives "8.0", getVersion("9", 3) gives "9.0.0", and a
		// num of 0 or less gives an empty string.
		for (int i = 0; i < num; i++)
		{
			if (i > 0)
				ret += ".";

			if (strTok.hasMoreTokens())
				ret += strTok.nextToken();
			else
				ret += "0";
		}
		return ret;
	}
	
	/**
	 * 
	 * @param ver1
	 * @param ver2
	 * @return The maximum number of digits for each string
	 */
	public static int getMaxDigits(String ver1, String ver2) {

		// Returns the larger part count, so the shorter version is the one that gets padded. A
		// null or empty string counts as 0 parts.
		int digits1 = getNumDigits(ver1);
		int digits2 = getNumDigits(ver2);
		if (digits1 > digits2)
			return digits1;
		else
			return digits2;
	}

	public static int getNumDigits(String ver) {
		if (ver == null || ver.equals(""))
			return 0;

		int num = 1;
		int pos = 0;
		// Counts parts as dots plus one. When no further dot exists, indexOf returns -1, which
		// makes pos 0 and ends the loop. For example, "8.0.85" has dots at indexes 1 and 3, giving
		// 3.
		while ((pos = ver.indexOf('.', pos) + 1) != 0) {
			num++;
		}
		return num;
	}

	/**
	 * Test whether the given <code>ver1</code> is greater than 
	 * or equal to the given <code>ver2</code>.
	 * 
	 * @param ver1 - verion to be checked
	 * @param ver2 - comparing version
	 * @return true if ver1 is greater than or equal to ver2
	 */
	public static boolean isGreaterThanOrEqualTo(String ver1, String ver2) {
		// Equality counts as success, so "9.0" against "9.0.0" is true after padding.
		if (compare(ver1, ver2) >= 0)
			return true;
		else
			return false;
	}

}
