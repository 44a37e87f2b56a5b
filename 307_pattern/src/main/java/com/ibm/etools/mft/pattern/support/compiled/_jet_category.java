/*
 * Works inside a workspace folder built from docRelativePath and categoryTemplatePath, and chooses
 * between two branches for currentCategory. If the category has a specification element, the first
 * branch binds it as currentSpecification, walks every folder beneath it, and for each enabled
 * folder copies each of its enabled files from the workspace. Otherwise, the second branch writes
 * overview.htm from a documentation template and then passes it to Patterns.formatHTMLFile. The
 * branches nest control and workspace tags with one lifecycle: doStart, repeat the body while
 * okToProcessBody holds, handleBodyContent, then doEnd. The content of each branch goes to nested
 * writers derived from out, and out is set back to its starting writer before the outer folder tag
 * ends.
 */
package com.ibm.etools.mft.pattern.support.compiled;

import com.ibm.etools.mft.pattern.support.Patterns;

import org.eclipse.jet.JET2Context;
import org.eclipse.jet.JET2Template;
import org.eclipse.jet.JET2Writer;
import org.eclipse.jet.taglib.RuntimeTagElement;
import org.eclipse.jet.taglib.TagInfo;

public class _jet_category implements JET2Template {

	
	private static final String _jetns_c = "org.eclipse.jet.controlTags";
	private static final String _jetns_ws = "org.eclipse.jet.workspaceTags";
	private static final String NL = System.getProperty("line.separator");
	/**
	 * The path joins two context variables with a slash. For example, docRelativePath "doc" and
	 * categoryTemplatePath "cat" give "doc/cat".
	 */
	private static final TagInfo folderTagInfo = 
		new TagInfo("ws:folder",
			4,
			1,
			new String[] { "path" },
			new String[] { "{$docRelativePath}/{$categoryTemplatePath}" }
		);
	private static final TagInfo chooseTagInfo = 
		new TagInfo("c:choose",
			5,
			2,
			new String[] {  },
			new String[] {  }
		);
	/**
	 * In XPath, boolean of a node set is true when the set is non-empty, so one or more
	 * specification children under currentCategory select this branch.
	 */
	private static final TagInfo whenTagInfo = 
		new TagInfo("c:when",
			6,
			3,
			new String[] { "test" },
			new String[] { "boolean($currentCategory/specification)" }
		);
	private static final TagInfo setVariableTagInfo = 
		new TagInfo("c:setVariable",
			7,
			4,
			new String[] { "select", "var" },
			new String[] { "$currentCategory/specification", "currentSpecification" }
		);
	/**
	 * The double slash matches folder elements at any depth under the specification, so nested
	 * folders are each visited in turn.
	 */
	private static final TagInfo iterateFoldersTagInfo = 
		new TagInfo("c:iterate",
			8,
			4,
			new String[] { "select", "var" },
			new String[] { "$currentSpecification//folder", "currentFolder" }
		);
	/**
	 * The test compares against the string 'true', so a missing enabled value, or any other value,
	 * skips the folder.
	 */
	private static final TagInfo ifFolderEnabledTagInfo = 
		new TagInfo("c:if",
			9,
			5,
			new String[] { "test" },
			new String[] { "$currentFolder/enabled = 'true'" }
		);
	private static final TagInfo folderPathTagInfo = 
		new TagInfo("ws:folder",
			10,
			6,
			new String[] { "path" },
			new String[] { "{$currentFolder/relativePath}" }
		);
	private static final TagInfo iterateFilesTagInfo = 
		new TagInfo("c:iterate",
			11,
			7,
			new String[] { "select", "var" },
			new String[] { "$currentFolder/files/file", "currentFile" }
		);
	private static final TagInfo ifFileEnabledTagInfo = 
		new TagInfo("c:if",
			12,
			8,
			new String[] { "test" },
			new String[] { "$currentFile/enabled = 'true'" }
		);
	/**
	 * The source is a workspace path built from three parts, and the target is the file's name.
	 * For example, projectName "P", specification relativePath "spec" and file relativePath
	 * "a/x.xml" copy "P/spec/a/x.xml" to a file named by fileName. binary="true" copies the bytes
	 * without changing them.
	 */
	private static final TagInfo copyFileTagInfo = 
		new TagInfo("ws:copyFile",
			13,
			9,
			new String[] { "src", "srcContext", "target", "binary" },
			new String[] { "{$currentSpecification/projectName}/{$currentSpecification/relativePath}/{$currentFile/relativePath}", "workspace", "{$currentFile/fileName}", "true" }
		);
	private static final TagInfo otherwiseTagInfo = 
		new TagInfo("c:otherwise",
			21,
			3,
			new String[] {  },
			new String[] {  }
		);
	/**
	 * Writes overview.htm as UTF-8 from the named template, and replace="true" overwrites an
	 * existing file.
	 */
	private static final TagInfo overviewFileTagInfo = 
		new TagInfo("ws:file",
			22,
			4,
			new String[] { "encoding", "path", "replace", "template" },
			new String[] { "UTF-8", "overview.htm", "true", "templates/generator/documentation/category/overview.htm.jet" }
		);

	/**
	 * Writes one line separator first, then runs the tag tree below. Besides whitespace, its
	 * effect is the folders and files the workspace tags create.
	 */
	public void generate(final JET2Context context, final JET2Writer __out) {
    
    JET2Writer out = __out;
		

out.write(NL);
    { //start <ws:folder>
    // The outermost tag has a null parent. Every tag inside it takes its enclosing tag as its
    // runtime parent.
    RuntimeTagElement folderElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.workspaceTags", "folder", "ws:folder", folderTagInfo);
    folderElement.setRuntimeParent(null);
    folderElement.setTagInfo(folderTagInfo);
    folderElement.doStart(context, out);
    while (folderElement.okToProcessBody()) {
      { //start <c:choose>
      RuntimeTagElement chooseElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "choose", "c:choose", chooseTagInfo);
      chooseElement.setRuntimeParent(folderElement);
      chooseElement.setTagInfo(chooseTagInfo);
      chooseElement.doStart(context, out);
      JET2Writer chooseWriter = out;
        while (chooseElement.okToProcessBody()) {
          // The when branch starts on a writer nested in out, so its content stays apart from out
          // until the tags hand it back.
          JET2Writer whenWriter_1 = out.newNestedContentWriter();
          { //start <c:when>
          RuntimeTagElement whenElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "when", "c:when", whenTagInfo);
          whenElement.setRuntimeParent(chooseElement);
          whenElement.setTagInfo(whenTagInfo);
          whenElement.doStart(context, whenWriter_1);
          JET2Writer nestedWriter_1 = whenWriter_1;
            while (whenElement.okToProcessBody()) {
              // On each pass through the when body, the writer is replaced by one nested in the
              // previous writer. nestedWriter_1 keeps the writer from before the loop.
              whenWriter_1 = whenWriter_1.newNestedContentWriter();
              { //start <c:setVariable>
              RuntimeTagElement setVariableElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "setVariable", "c:setVariable", setVariableTagInfo);
              setVariableElement.setRuntimeParent(whenElement);
              setVariableElement.setTagInfo(setVariableTagInfo);
              // This binding must come before the folder loop, because the loop's select and the
              // copy attributes read currentSpecification.
              setVariableElement.doStart(context, whenWriter_1);
              setVariableElement.doEnd();
              } //end </c:setVariable>
              { //start <c:iterate>
              RuntimeTagElement iterateFoldersElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", iterateFoldersTagInfo);
              iterateFoldersElement.setRuntimeParent(whenElement);
              iterateFoldersElement.setTagInfo(iterateFoldersTagInfo);
              // Every tag below the when branch gets the current nested writer, not out.
              iterateFoldersElement.doStart(context, whenWriter_1);
              while (iterateFoldersElement.okToProcessBody()) {
                { //start <c:if>
                RuntimeTagElement ifFolderElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "if", "c:if", ifFolderEnabledTagInfo);
                ifFolderElement.setRuntimeParent(iterateFoldersElement);
                ifFolderElement.setTagInfo(ifFolderEnabledTagInfo);
                ifFolderElement.doStart(context, whenWriter_1);
                while (ifFolderElement.okToProcessBody()) {
                  { //start <ws:folder>
                  RuntimeTagElement folderPathElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.workspaceTags", "folder", "ws:folder", folderPathTagInfo);
                  folderPathElement.setRuntimeParent(ifFolderElement);
                  folderPathElement.setTagInfo(folderPathTagInfo);
                  folderPathElement.doStart(context, whenWriter_1);
                  while (folderPathElement.okToProcessBody()) {
                    { //start <c:iterate>
                    RuntimeTagElement iterateFilesElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "iterate", "c:iterate", iterateFilesTagInfo);
                    iterateFilesElement.setRuntimeParent(folderPathElement);
                    iterateFilesElement.setTagInfo(iterateFilesTagInfo);
                    iterateFilesElement.doStart(context, whenWriter_1);
                    while (iterateFilesElement.okToProcessBody()) {
                      { //start <c:if>
                      RuntimeTagElement ifFileElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "if", "c:if", ifFileEnabledTagInfo);
                      ifFileElement.setRuntimeParent(iterateFilesElement);
                      ifFileElement.setTagInfo(ifFileEnabledTagInfo);
                      ifFileElement.doStart(context, whenWriter_1);
                      while (ifFileElement.okToProcessBody()) {
                        // Each copied file adds eight tabs before the copy and one tab plus a line
                        // separator after it, all to the nested writer.
                        whenWriter_1.write("\t\t\t\t\t\t\t\t");
                        { //start <ws:copyFile>
                        RuntimeTagElement copyFileElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.workspaceTags", "copyFile", "ws:copyFile", copyFileTagInfo);
                        copyFileElement.setRuntimeParent(ifFileElement);
                        copyFileElement.setTagInfo(copyFileTagInfo);
                        copyFileElement.doStart(context, whenWriter_1);
                        copyFileElement.doEnd();
                        } //end </ws:copyFile>
                        whenWriter_1.write("\t");
                        whenWriter_1.write(NL);
                        ifFileElement.handleBodyContent(whenWriter_1);
                      }
                      ifFileElement.doEnd();
                      } //end </c:if>
                      iterateFilesElement.handleBodyContent(whenWriter_1);
                    }
                    iterateFilesElement.doEnd();
                    } //end </c:iterate>
                    folderPathElement.handleBodyContent(whenWriter_1);
                  }
                  folderPathElement.doEnd();
                  } //end </ws:folder>
                  ifFolderElement.handleBodyContent(whenWriter_1);
                }
                ifFolderElement.doEnd();
                } //end </c:if>
                iterateFoldersElement.handleBodyContent(whenWriter_1);
              }
              iterateFoldersElement.doEnd();
              } //end </c:iterate>
              whenElement.handleBodyContent(whenWriter_1);
            }
          // Restores the writer from before the when loop, so the otherwise branch starts on that
          // writer and not on a writer created during a pass.
          whenWriter_1 = nestedWriter_1;
          whenElement.doEnd();
          } //end </c:when>
          { //start <c:otherwise> 
          RuntimeTagElement otherwiseElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.controlTags", "otherwise", "c:otherwise", otherwiseTagInfo);
          otherwiseElement.setRuntimeParent(chooseElement);
          otherwiseElement.setTagInfo(otherwiseTagInfo);
          // The otherwise tag starts on the same writer as the when tag. Its body writer is
          // likewise replaced on each pass.
          otherwiseElement.doStart(context, whenWriter_1);
          JET2Writer nestedWriter_2 = whenWriter_1;
            while (otherwiseElement.okToProcessBody()) {
              whenWriter_1 = whenWriter_1.newNestedContentWriter();
              whenWriter_1.write("\t\t\t");
              { //start <ws:file>
              RuntimeTagElement overviewFileElement = context.getTagFactory().createRuntimeTag("org.eclipse.jet.workspaceTags", "file", "ws:file", overviewFileTagInfo);
              overviewFileElement.setRuntimeParent(otherwiseElement);
              overviewFileElement.setTagInfo(overviewFileTagInfo);
              overviewFileElement.doStart(context, whenWriter_1);
              overviewFileElement.doEnd();
              } //end </ws:file>
              whenWriter_1.write(NL);
              // Called after the file tag's doEnd, with the same name as that tag's path
              // attribute, so it runs after overview.htm has been written.
              Patterns.formatHTMLFile( context, "overview.htm");
              otherwiseElement.handleBodyContent(whenWriter_1);
            }
          out = nestedWriter_2;
          otherwiseElement.doEnd();
          } //end </c:otherwise>
          chooseElement.handleBodyContent(out);
        }
      // Restores the writer saved before the choose, so the outer folder tag receives its body on
      // the writer it started with.
      out = chooseWriter;
      chooseElement.doEnd();
      } //end </c:choose>
      folderElement.handleBodyContent(out);
    }
    folderElement.doEnd();
    } //end </ws:folder>
	}

}
