package com.ibm.etools.annotations.core.utils;

import com.ibm.etools.annotations.core.data.AnnotatedClassInfo;
import com.ibm.etools.annotations.core.data.AnnotationInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class AnnotationUtils {

	/**
	 * The annotations written on the annotated type, in source order. The flag is taken as given: the
	 * annotations are read from the type's source or binary in both cases.
	 */
	public static List<AnnotationInfo> getAnnotationInfosForJavaElementInfo(AnnotatedClassInfo classInfo,
			boolean flag) throws JavaModelException {
		List<AnnotationInfo> infos = new ArrayList<AnnotationInfo>();
		IType type = classInfo.getType();
		IAnnotation[] annotations = type.getAnnotations();
		for (int i = 0; i < annotations.length; i++)
			infos.add(new AnnotationInfo(annotations[i]));
		return infos;
	}
}
