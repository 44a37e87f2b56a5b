/*
 * Represents one MQ constant as an Eclipse completion proposal. It inserts the name over the
 * selected range, with a "$mq:" prefix when XPath syntax is requested, and shows that same text in
 * the list. It offers the constant's value from the shared MQ constant table as extra information.
 */
package com.ibm.etools.mft.gplang.mqconstant.contentassist;

import com.ibm.etools.mft.gplang.plugin.GplangPlugin;
import com.ibm.etools.model.gplang.resource.MQConstantResource;

import java.util.Hashtable;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.ICompletionProposal;
import org.eclipse.jface.text.contentassist.IContextInformation;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

public class MQConstantProposal implements ICompletionProposal{
		private int docOffset;
		private int selectionLength;
		private String replacementString;
		private boolean replacementInXpathSyntax = false;
		/**
		 * Label read from the plug-in bundle each time a proposal is built, and placed before the
		 * value text.
		 */
		private String additionalInfoPrefix = GplangPlugin.getInstance().getResourceBundle().getString("ContentAssist.MQCategory.value")+" ";
				
		MQConstantProposal(int docOffset, int selectionLength, String replacementString, boolean replacementInXpathSyntax){
				this.docOffset=docOffset;
				this.selectionLength=selectionLength;
				this.replacementInXpathSyntax = replacementInXpathSyntax;
				if (replacementInXpathSyntax){
						this.replacementString="$mq:"+replacementString;
				}
				else{
						this.replacementString=replacementString;
				}
		}
		
		public void apply(IDocument document){
				try{
						// Replaces selectionLength characters at docOffset; a BadLocationException
						// for an invalid range is caught and ignored.
						document.replace(docOffset, selectionLength, replacementString);
				}catch (BadLocationException x) {
				}			
		}
		public String getAdditionalProposalInfo(){
				String retString=null;
				Hashtable htable=MQConstantResource.getInstance().getMqConstantValueHashtable();				
				String key=null;
				// Strips the "$mq:" prefix added by the constructor, so the lookup uses the bare
				// name. Returns null when the name has no value entry.
				if (replacementString.startsWith("$mq:")){
						key=replacementString.substring("$mq:".length());
				}
				else{
						key=replacementString;
				}
				try{
						retString= (String)htable.get(key);
						if (retString!=null){
								retString=additionalInfoPrefix+retString;
						}
				}catch(Exception e){
				}	
				return retString;
		}
		public IContextInformation getContextInformation(){
				return null;
		}
		public String getDisplayString(){				
				return replacementString;
		}
		public Image getImage(){
				return null;
		}
		public Point getSelection(IDocument document){			
				// Places the caret after the inserted text, e.g. offset 10 with "$mq:MQCC_OK" (11
				// characters) gives 21.
				if (replacementString.equals("")){
						return new Point(docOffset+selectionLength,0);
				}	
				else{
						return new Point(docOffset+replacementString.length(),0);
				}
		}	
}
