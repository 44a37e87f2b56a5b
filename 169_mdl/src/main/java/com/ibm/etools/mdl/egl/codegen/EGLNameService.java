package com.ibm.etools.mdl.egl.codegen;

import com.ibm.etools.mdl.egl.codegen.base.NameService;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.InterfaceUnit;

import java.util.List;

/**
 * Name service of the EGL generators: the model-to-name transformations of NameService as used
 * for EGL parts.
 */
public interface EGLNameService extends NameService {

	/** The given name with its first letter raised to upper case. */
	String getEGLNameFirstUp(String name);

	/** The given name with its first letter lowered to lower case. */
	String getEGLNameFirstDown(String name);

	/** Name of the EGL page handler of the interface unit of the given name. */
	String getEGLPageHandlerName(String interfaceUnitName);

	/** Name of the EGL record generated for the dataset. */
	String getEGLRecordName(DataSet dataSet);

	/** Name of the EGL record holding the key fields of the dataset. */
	String getEGLRecordKeyName(DataSet dataSet);

	/** Name of the EGL record holding the dataset's list kept in the session. */
	String getEGLRecordSessionListName(DataSet dataSet);

	/** Name of the EGL library generated for the dataset. */
	String getEGLLibraryName(DataSet dataSet);

	/** Name of the session entry keeping the data of the interface unit. */
	String getSessionKeyName(InterfaceUnit unit);

	/** Package of the generated EGL page handlers. */
	String getEGLPageHandlerPackageName(EGLVisitorContext context);

	/** Package of the generated EGL records and data items. */
	String getEGLDataPackageName(EGLVisitorContext context);

	/** Package of the generated EGL libraries. */
	String getEGLLibraryPackageName(EGLVisitorContext context);

	/** EGL source folder, relative to the project. */
	String getEGLSourceFolder(EGLVisitorContext context);

	/** Path of the EGL source folder. */
	String getEGLSourcePath(EGLVisitorContext context);

	/** The package name as a path: its dots turned into slashes. */
	String getPackageNameAsURL(String packageName);

	/** The SQL statement split into the lines written to the generated EGL code. */
	List formatStatement(String statement);
}
