/*
 * Builds an in-memory complex type holding one attribute use, which wraps a named attribute
 * declaration. It then asks an MXSDDeleteCommandProvider for the delete command of that
 * declaration. The provider gets its CommandFactory from an overridden getter, and the factory is
 * tied to a DomainModel stub whose only real answer is the editing domain. Running the command on
 * that domain's command stack removes the attribute use from the type, and undo on the same stack
 * puts it back.
 */
package com.ibm.etools.msg.editor.skins.mxsd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import com.ibm.etools.msg.editor.model.MSGEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDFactory;
import org.junit.Test;

import com.ibm.etools.msg.editor.commands.CommandFactory;
import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.DomainModel;

/** The editor's delete of a local attribute removes its attribute use from the complex type, and undo puts it back. */
public class MXSDDeleteCommandProviderTest {

    @Test
    public void deletesLocalAttributeAndUndoes() {
        final MSGEditingDomain domain = new MSGEditingDomain(new ComposedAdapterFactory(), new BasicCommandStack());
        // DomainModel is built with a null argument, and its loading, reloading, saving and root
        // element are stubbed out, so no workspace file is involved.
        DomainModel model = new DomainModel(null) {
            public MSGEditingDomain getEditingDomain() {
                return domain;
            }
            protected MSGElementImpl createRootMSGElement() {
                return null;
            }
            protected EObject loadModel(IFile file, IProgressMonitor monitor) {
                return null;
            }
            protected EObject reloadModel(IFile file, InputStream contents, IProgressMonitor monitor) {
                return null;
            }
            protected void saveModel(IProgressMonitor monitor) {
            }
        };
        final CommandFactory factory = new CommandFactory(model);
        XSDComplexTypeDefinition type = XSDFactory.eINSTANCE.createXSDComplexTypeDefinition();
        XSDAttributeUse use = XSDFactory.eINSTANCE.createXSDAttributeUse();
        XSDAttributeDeclaration attribute = XSDFactory.eINSTANCE.createXSDAttributeDeclaration();
        attribute.setName("id");
        use.setContent(attribute);
        type.getAttributeContents().add(use);

        // The provider's own lookup of a command factory is replaced with the factory built above.
        MXSDDeleteCommandProvider provider = new MXSDDeleteCommandProvider() {
            public CommandFactory getCommandFactory() {
                return factory;
            }
        };
        // The command is requested for the declaration, not the use; the test then checks that the
        // enclosing use is what leaves the type.
        Command delete = provider.createAttributeDeclarationDeleteCommand(attribute);
        assertTrue(delete.canExecute());
        // The command runs through the stack rather than directly, so the stack's undo can reverse
        // it.
        domain.getCommandStack().execute(delete);
        assertFalse(type.getAttributeContents().contains(use));
        domain.getCommandStack().undo();
        // After undo the type again holds exactly one attribute content, and it is the same use
        // object.
        assertEquals(1, type.getAttributeContents().size());
        assertTrue(type.getAttributeContents().contains(use));
    }
}
