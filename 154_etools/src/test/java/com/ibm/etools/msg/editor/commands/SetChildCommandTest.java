/*
 * Builds a one-attribute Ecore class at runtime and creates an instance of it. It then runs
 * SetChildCommand to check three things: the command sets a single-valued feature, reports the set
 * value as its only new child, and restores the old value on undo.
 */
package com.ibm.etools.msg.editor.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/** The editor's set-child command sets the value, reports it as the new child and undoes. */
public class SetChildCommandTest {

    @Test
    public void setsValueReportsNewChildAndUndoes() {
        // EcoreUtil.create asks the class's package for its factory, so the class is added to a
        // package before an instance is made.
        EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
        EClass cls = EcoreFactory.eINSTANCE.createEClass();
        cls.setName("Node");
        EAttribute name = EcoreFactory.eINSTANCE.createEAttribute();
        name.setName("name");
        name.setEType(EcorePackage.Literals.ESTRING);
        cls.getEStructuralFeatures().add(name);
        pkg.getEClassifiers().add(cls);
        EObject owner = EcoreUtil.create(cls);

        // The domain has an empty adapter factory and its own command stack, but here the command
        // is executed directly rather than through that stack.
        SetChildCommand cmd = new SetChildCommand(new AdapterFactoryEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack()), owner, name, "child");
        assertTrue(cmd.canExecute());
        cmd.execute();
        assertEquals("child", owner.eGet(name));
        // The new children list holds exactly the value that was set, as the same instance.
        assertEquals(1, cmd.getNewChildren().size());
        assertSame("child", cmd.getNewChildren().get(0));
        cmd.undo();
        // The string attribute had no value before, so undo returns it to null.
        assertEquals(null, owner.eGet(name));
    }
}
