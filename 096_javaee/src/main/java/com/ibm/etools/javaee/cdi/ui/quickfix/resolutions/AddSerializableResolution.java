/*
 * Makes the type declared on a marker's line implement java.io.Serializable by editing the source
 * of its compilation unit. The nested visitor finds the type whose name starts on the marker line.
 * All changes are recorded in one ASTRewrite: the import if none matches, the super-interface, and
 * a serialVersionUID field set to 1L if the type has no field of that name. The rewrite is turned
 * into text edits on a copy of the source, and the result replaces the contents of the unit's
 * buffer.
 */
package com.ibm.etools.javaee.cdi.ui.quickfix.resolutions;

import com.ibm.etools.javaee.cdi.ui.quickfix.CDIQuickFixMessages;
import com.ibm.etools.javaee.internal.cdi.ui.CDIUIExtPlugin;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.PrimitiveType;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.swt.graphics.Image;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.ui.IMarkerResolution2;
import org.eclipse.ui.texteditor.MarkerUtilities;

public class AddSerializableResolution implements IMarkerResolution2
{
    /**
     * Records a type declaration whose name lies on the requested line; the caller reads the
     * result after accept.
     */
    public class TypeDeclarationNodeVisitor extends ASTVisitor
	{
		private int lineNum_;
		private CompilationUnit cu_;
		private TypeDeclaration matchedTypeDecl;
		
		public TypeDeclarationNodeVisitor(int lineNum, CompilationUnit cu)
		{
			lineNum_ = lineNum;
			cu_ = cu;
		}
		
		public boolean visit(TypeDeclaration md) 
		{
			// The line of the type's name is used rather than the declaration start, so Javadoc or
			// annotations on earlier lines do not stop a match.
			int lineNum = cu_.getLineNumber(md.getName().getStartPosition());
			if (lineNum == lineNum_)
			{
				matchedTypeDecl = md;
				// Returning false skips the matched type's members, while true lets member and
				// local types on other lines be checked. A later sibling type whose name is on the
				// same line would replace the match.
				return false;
			}
			return true;
		}
		
		public TypeDeclaration getMatchedTypeDecl()
		{
			return matchedTypeDecl;
		}
	}
    
    private String serialVersionUIDFieldName = "serialVersionUID";
    private String serialiableImportString = "java.io.Serializable";

	public String getDescription() {
		return null;
	}

	public Image getImage() {
		return null;
	}

	public String getLabel() {
		return CDIQuickFixMessages.IMPLEMENT_SERIALIZABLE_INTERFACE;
	}

	public void run(IMarker marker)
	{	
		
		IResource res = marker.getResource();
		int lineNum = MarkerUtilities.getLineNumber(marker);
		IJavaElement el = JavaCore.create(res);
		try 
		{
			org.eclipse.jdt.core.dom.ASTParser parser = null;
			
			parser = org.eclipse.jdt.core.dom.ASTParser.newParser(3);
			
			// Only compilation units are handled; for any other element nothing happens and
			// nothing is logged.
			if (el instanceof ICompilationUnit)
			{
				ICompilationUnit cu = (ICompilationUnit) el;
				if (!cu.isWorkingCopy()){
					cu.getWorkingCopy(null);	
				}
				parser.setSource(cu);
				parser.setResolveBindings(true);	
				CompilationUnit astCU = (CompilationUnit) parser.createAST(null);
				AST astRoot = astCU.getAST();
				// The rewrite leaves the parsed tree untouched and collects every change so that
				// rewriteAST can produce a single set of text edits.
				final org.eclipse.jdt.core.dom.rewrite.ASTRewrite rewrite1 = org.eclipse.jdt.core.dom.rewrite.ASTRewrite.create(astCU.getAST());
				
				//check if import already exists
				ImportDeclaration imD = astRoot.newImportDeclaration();
				ListRewrite lrw1 = rewrite1.getListRewrite(astCU, CompilationUnit.IMPORTS_PROPERTY);
				// Only the imports already in the source are checked, so the import is added at
				// most once per run.
				if (!importsSerializable(lrw1.getOriginalList()))
				{
					Name nFullName = astRoot.newName(serialiableImportString);
		        	imD.setName(nFullName);
		        	lrw1.insertLast(imD, null);
				}
				
				//insert "implements Serializable"
				TypeDeclarationNodeVisitor tdnv = new TypeDeclarationNodeVisitor(lineNum, astCU);
				astCU.accept(tdnv);
				TypeDeclaration domType = tdnv.getMatchedTypeDecl();
				if (domType != null)
				{
					ListRewrite sit = rewrite1.getListRewrite(domType, TypeDeclaration.SUPER_INTERFACE_TYPES_PROPERTY);
					sit.getOriginalList(); // TODO: check if exists

					Name nSimpleName = domType.getAST().newName("Serializable");
					// A simple name is used, which resolves through the java.io.Serializable
					// import ensured above.
					sit.insertLast(domType.getAST().newSimpleType(nSimpleName), null);
					
					//check if serialVersionUID field already exist
					ListRewrite bodyDeclList = rewrite1.getListRewrite(domType, TypeDeclaration.BODY_DECLARATIONS_PROPERTY);
					// Any field named serialVersionUID counts, whatever its type or modifiers; if
					// one exists, no field is added.
					if (!hasDefaultSerialVersionUID(bodyDeclList.getOriginalList()))
					{
						String svID = "1L";
						VariableDeclarationFragment vdf = astRoot.newVariableDeclarationFragment();
						vdf.setInitializer(vdf.getAST().newNumberLiteral(svID));
						vdf.setName(domType.getAST().newSimpleName(serialVersionUIDFieldName));
				
						FieldDeclaration fd = astRoot.newFieldDeclaration(vdf);
						fd.modifiers().add(astRoot.newModifier(Modifier.ModifierKeyword.PRIVATE_KEYWORD));
						fd.modifiers().add(astRoot.newModifier(Modifier.ModifierKeyword.STATIC_KEYWORD));
						fd.modifiers().add(astRoot.newModifier(Modifier.ModifierKeyword.FINAL_KEYWORD));
						fd.setType(astRoot.newPrimitiveType(PrimitiveType.LONG));
				
						// Inserting first places the new field before all existing members of the
						// type.
						bodyDeclList.insertFirst(fd, null);
					}
				
					// The edits are computed against the unit's current source, so doc must start
					// with exactly that text.
					Document doc = new Document(cu.getSource());
					TextEdit edits1 = rewrite1.rewriteAST(doc, null);
					try 
					{
						// Failures here are logged rather than thrown, and the buffer is still set
						// from doc afterwards.
						edits1.apply(doc);
					} 
					catch (MalformedTreeException e) 
					{
						CDIUIExtPlugin.logError(e.getMessage(), e);
					} 
					catch (BadLocationException e)
					{
						CDIUIExtPlugin.logError(e.getMessage(), e);
					}
				
					cu.getBuffer().setContents(doc.get());
				} 
				else
					{
						// Reached when no type name starts on the marker line; the source is left
						// unchanged.
						CDIUIExtPlugin.logError("AddSerializableResolution ERROR: No matching type declaration found ");
					}
			}
		} catch (CoreException e) {
			CDIUIExtPlugin.logError(e.getMessage(), e);
		}
	}
	
	/**
	 * Matches only an exact single-type import; an on-demand import of java.io has the name
	 * java.io, so it does not match and an explicit import is still added.
	 */
	private boolean importsSerializable(List<ImportDeclaration> imports)
	{
		Iterator<ImportDeclaration> it = imports.iterator();
		while (it.hasNext())
		{
			if (it.next().getName().getFullyQualifiedName().equals(serialiableImportString))
				return true;
		}
		return false;
	}

	/**
	 * Scans only the type's direct body declarations and checks each fragment, so a field declared
	 * alongside others on one line is still found.
	 */
	private boolean hasDefaultSerialVersionUID(List<BodyDeclaration> bodyDecls)
	{
		Iterator<BodyDeclaration> it = bodyDecls.iterator();
		while (it.hasNext())
		{
			BodyDeclaration bd = it.next();
			if (bd instanceof FieldDeclaration)
			{
				List<org.eclipse.jdt.core.dom.VariableDeclarationFragment> frags = ((FieldDeclaration) bd).fragments();
				Iterator<org.eclipse.jdt.core.dom.VariableDeclarationFragment> fragIter = frags.iterator();
				while (fragIter.hasNext())
				{
					if (fragIter.next().getName().getIdentifier().equals(serialVersionUIDFieldName))
						return true;
				}
			}
		}
		return false;
	}

}
