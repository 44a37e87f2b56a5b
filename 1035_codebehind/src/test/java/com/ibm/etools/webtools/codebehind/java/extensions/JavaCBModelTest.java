package com.ibm.etools.webtools.codebehind.java.extensions;

import static org.junit.Assert.*;

import com.ibm.etools.webtools.codebehind.java.nls.Messages;

import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaElement;
import org.junit.Test;

public class JavaCBModelTest {

	@Test
	public void classifiesDocletsAndPreparesFromThePageCodeTemplate() {
		JavaCBModel model = new JavaCBModel(null, new Path("/Web/src/pagecode/Page.java"));
		assertEquals(Messages.JavaCBModel_2, model.getDocletDescription(IJavaElement.METHOD, "pcElementClass", "data"));
		assertEquals(Messages.JavaCBModel_3, model.getDocletDescription(IJavaElement.FIELD, "pcElementClass", "tag"));
		assertNull(model.getDocletDescription(IJavaElement.TYPE, "pcElementClass", "data"));
		PrepareCBModelTask task = (PrepareCBModelTask) model.getPrepareTask();
		assertTrue(task.getCUTemplate().contains("class ${TypeName} extends ${PageCodeBaseTypeName}"));
	}
}
