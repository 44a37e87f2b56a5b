package com.ibm.etools.portlet.dojo.ipc.internal.commands.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.eclipse.wst.jsdt.core.IJavaScriptUnit;
import org.eclipse.wst.jsdt.core.dom.ExpressionStatement;
import org.eclipse.wst.jsdt.core.dom.FunctionInvocation;
import org.eclipse.wst.jsdt.core.dom.JavaScriptUnit;
import org.eclipse.wst.jsdt.core.dom.ObjectLiteral;
import org.junit.Test;

import com.ibm.etools.portlet.dojo.ipc.util.IPCJavaScriptUtil;

/** A new function goes into the object literal of the helper class declaration, and only there. */
public class InsertFunctionInPortletHelperJsCommandTest {

	/** A script unit whose model knows no element, so the command matches the call text. */
	private static IJavaScriptUnit unitWithoutModel() {
		return (IJavaScriptUnit) Proxy.newProxyInstance(IJavaScriptUnit.class.getClassLoader(),
				new Class[] { IJavaScriptUnit.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return null;
					}
				});
	}

	private static List<?> fieldsOf(JavaScriptUnit cu, int statement) {
		FunctionInvocation call = (FunctionInvocation) ((ExpressionStatement) cu.statements().get(statement)).getExpression();
		return ((ObjectLiteral) call.arguments().get(2)).fields();
	}

	@Test
	public void functionIsAppendedToTheHelperClassLiteral() {
		JavaScriptUnit cu = IPCJavaScriptUtil.getAST("dojo.declare(\"ns.PortletHelper\", null, { constructor: function(){} });\n"
				+ "dojo.declare(\"ns.Other\", null, { constructor: function(){} });");
		new InsertFunctionInPortletHelperJsCommand(null, unitWithoutModel(), cu, "ns.PortletHelper",
				"sendOrder : function(data){ dojo.publish(\"orders\", [data]); }").doExecute();

		List<?> helperFields = fieldsOf(cu, 0);
		assertEquals(2, helperFields.size());
		assertTrue(helperFields.get(1).toString().startsWith("sendOrder"));
		assertEquals(1, fieldsOf(cu, 1).size());
	}
}
