/*
 * Produces a report chapter that describes one message map file. setMainSource must run first: it
 * loads the file into an EMF resource and keeps its first MapOperation in curOperation, which both
 * createReportChapter and getChapterReferencedFiles read. createReportChapter renders an XSL-FO
 * document with tables of map sources, map targets and source-to-target mappings. The mappings
 * come from the recursive mappedTo walk. The formatted text and a status code are stored in the
 * shared reportChapter. getChapterReferencedFiles matches the message set names of message roots
 * against workspace message set files. Page size comes from the base class through
 * setReportPageLayout and generateReportLayoutSettings.
 */
package com.ibm.etools.msg.reporting.reportunit.msgmap;

import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.maplang.TargetRoot;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgSourceMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapRoot;
import com.ibm.etools.mapping.rdb.IRdbMapRoot;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.StringUtilities;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.beans.FileDataBean;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportChapter;
import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITable;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;
import com.ibm.etools.msg.reporting.reportunit.common.ReportUnitBase;
import com.ibm.etools.msg.reporting.reportunit.msgmap.messages.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;

public class MsgmapReportUnit extends ReportUnitBase {

    static final String COPYRIGHT = "Example Corp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \ufffd Copyright Example Corp 2004, 2011.";  // $NON-NLS-1$
    
    private String pageHeightString;
    private String pageWidthString;

    private MapOperation curOperation;
    private IFile resource = null;
    private ReportType reportType = ReportType.DEFAULT;
    /**
     * One chapter object is created per instance and reused by every createReportChapter call;
     * setReportType may write a status into it before rendering starts.
     */
    private ReportChapter reportChapter; 
    
    public MsgmapReportUnit() {
        curOperation = null;
        reportChapter = new ReportChapter();
    }

    /**
     * A null resource gets fault "_12" and a non-file gets "_11", and both return false. For an
     * IFile the result is true even when loading fails or no MapOperation is found.
     */
    public boolean setMainSource(IResource res) {
    	if (res == null) {
            ReportingManager.handleFault(MsgmapReportUnit.class.getName() + "_12", 1, 2, MsgmapPlugin.getDefault(), NLS.bind(Messages.InvalidResource, ""), NLS.bind(Messages.getString_en("InvalidResource"), ""), null, null); //$NON-NLS-1$
    		return false;
        }
    	if (!(res instanceof IFile)) {
            ReportingManager.handleFault(MsgmapReportUnit.class.getName() + "_11", 1, 2, MsgmapPlugin.getDefault(), NLS.bind(Messages.InvalidResource, res.getName()), NLS.bind(Messages.getString_en("InvalidResource"), res.getName()), null, null); //$NON-NLS-1$
    		return false;
    	}
    	IFile fileResource = (IFile) res;
        if (fileResource != null) {
        	resource = fileResource;
            // A fresh ResourceSet is made on each call. The resource URI comes from the workspace
            // full path, but the bytes are read from the file's content stream.
            ResourceSet resources = new ResourceSetImpl();
            Resource mapResource = resources.createResource(URI.createFileURI(resource.getFullPath().toFile().toString()));
            
            try {
				// A load exception is ignored; the contents list may then be empty, and the loop
				// below leaves curOperation unchanged (null on a new instance).
				mapResource.load(resource.getContents(),null);
			} catch (Exception e) {
			}
            
            List mapContents = mapResource.getContents();
            
            for (Iterator it = mapContents.iterator(); it.hasNext();) {
				EObject object = (EObject) it.next();
				// The EClass is compared by identity, so only objects whose class is exactly
				// MapOperation are taken. The first match wins.
				if (object.eClass() == MaplangPackage.eINSTANCE.getMapOperation()) {
					curOperation = (MapOperation)object;
					break;
				}
			}
            return true;
        }
        ReportingManager.handleFault(MsgmapReportUnit.class.getName() + "_13", 1, 2, MsgmapPlugin.getDefault(), Messages.NoResource, Messages.getString_en("NoResource"), null, null); //$NON-NLS-1$
        return false;
    }
    
    public ReportChapter createReportChapter(String type) {
    	// The type is resolved before the resource check, so an unknown type records status 1 even
    	// when the method then returns with status -1.
    	setReportType(type);
    	reportChapter.setReportType(this.getReportType().toString());
    	// Without a successful setMainSource there is nothing to render, and the chapter is
    	// returned with status -1 and no contents.
    	if (resource == null) {
    		reportChapter.setCreationStatus(-1);
    		return reportChapter;
    	}
    	
    	try {
    		ReportLayoutSettings reportLayoutSettings = generateReportLayoutSettings();
			XslFoDocument doc = new XslFoDocument(reportLayoutSettings);
			
			StringBuffer name_title = new StringBuffer(Messages.Mapping);
			name_title.append(" \""); //$NON-NLS-1$
			name_title.append(curOperation.getName());
			name_title.append("\""); //$NON-NLS-1$
			IChapter chapter1 = doc.createChapter(name_title.toString());
			chapter1.createText(DocumentTextType.PLAIN_TEXT, resource.getFullPath().toString());
			
			//Sources
			IChapter subChapterInputs = chapter1.createChapter(Messages.MapSources);
			ITable tableInputs = subChapterInputs.createTable();
			// The relative widths add up to 100 (10+25+20+35+10) and match the five header labels
			// in order.
			tableInputs.createTableColumns(new float[]{10, 25, 20, 35, 10});
			tableInputs.createTableHeader(new String[] { Messages.Name, Messages.MessageSet, Messages.MessageName, Messages.MessageNamespace, Messages.DSNName });

			for (int i = 0; i < curOperation.getSourceMapRoots().size(); i++) {
				SourceRoot root = (SourceRoot) curOperation.getSourceMapRoots().get(i);
				if (root instanceof IMsgMapRoot) {
					IMsgMapRoot msgRoot = (IMsgMapRoot) root;
					// Message roots fill the three message-set columns and leave the DSN column
					// empty. Database roots below do the reverse. Roots of any other kind get no
					// row.
					tableInputs.createTableBody(new String[] { root.getRootName(), msgRoot.getHandle().getMessageSetName(), msgRoot.getHandle().getSimpleName(), msgRoot.getHandle().getNamespaceName(), "" }); //$NON-NLS-1$
				}else if (root instanceof IRdbMapRoot) {
					tableInputs.createTableBody(new String[] { root.getRootName(), "", "", "", ((IRdbMapRoot)root).getDsnName() }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
				}
			}

			//Targets
			IChapter subChapterOutputs = chapter1.createChapter(Messages.MapTargets);
			ITable tableOutputs = subChapterOutputs.createTable();
			tableOutputs.createTableColumns(new float[]{10, 25, 20, 35, 10});
			tableOutputs.createTableHeader(new String[] { Messages.Name, Messages.MessageSet, Messages.MessageName, Messages.MessageNamespace, Messages.DSNName });
			for (int i = 0; i < curOperation.getTargetMapRoots().size(); i++) {
				TargetRoot root = (TargetRoot) curOperation.getTargetMapRoots().get(i);
				if (root instanceof IMsgMapRoot) {
					IMsgMapRoot msgRoot = (IMsgMapRoot) root;
					tableOutputs.createTableBody(new String[] { root.getRootName(), msgRoot.getHandle().getMessageSetName(), msgRoot.getHandle().getSimpleName(), msgRoot.getHandle().getNamespaceName(), "" }); //$NON-NLS-1$
				}else if (root instanceof IRdbMapRoot) {
					tableOutputs.createTableBody(new String[] { root.getRootName(), "", "", "", ((IRdbMapRoot)root).getDsnName() }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}

			//Mappings
			Map<String,String> mappedtoList = new LinkedHashMap<String,String>();
			for (int i = 0; i < curOperation.getTargetMaps().size(); i++) {
				Statement stmt =  (Statement) curOperation.getTargetMaps().get(i);
				if (stmt instanceof AbstractTargetMapStatement) {
					 Stack<String> stack = new Stack<String>();
					 // The target map name seeds the path stack, so every key starts with it.
					 stack.push(((AbstractTargetMapStatement)stmt).getTargetMapName());
					 mappedTo(stmt, stack, mappedtoList);
				}
			}

			IChapter shapterRefferences = chapter1.createChapter(Messages.Mappings);
			
			ITable tableRefferences = shapterRefferences.createTable();
			tableRefferences.createTableColumns(new float[]{50, 50});
			tableRefferences.createTableHeader(new String[] { Messages.Source, Messages.Target} );
			for (Iterator<String> it = mappedtoList.keySet().iterator(); it.hasNext(); ) {
				String target = it.next();
				String source = mappedtoList.get(target);
				// The map is keyed by target, but each row puts the source in the first column.
				tableRefferences.createTableBody(new String[] { source, target } );
			}
			String chapterContents = doc.asFormattedString();
			reportChapter.setChapterContents(chapterContents);
			// Status 0 is set only after the whole document formats. An exception skips it and
			// leaves whatever status was already in the chapter.
			reportChapter.setCreationStatus(0);
    	} catch (Exception e) {
    		e.printStackTrace();
	    }
	
		return reportChapter;
    }

	/**
	 * @param attributesStack stack of mapped structure names.
	 */
	private static void mappedTo (Statement stmt, Stack<String> attributesStack, Map<String,String> mappedTo) {
		
		// A MapFromStatement adds no name of its own, and one with a null value adds nothing.
		if ((stmt instanceof MapFromStatement) && (((MapFromStatement)stmt).getValue() != null)) {
			mappedTo.put(String.join("/", attributesStack), ((MapFromStatement)stmt).getValue().getText()); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (stmt instanceof BlockOpenStatement) {
			if (stmt instanceof NamedMapStructureStatement) {
				attributesStack.push(((NamedMapStructureStatement)stmt).getMappableName());
			}
			for (int i = 0; i < ((BlockOpenStatement)stmt).getBlockContents().size(); i++) {
				mappedTo((Statement)((BlockOpenStatement)stmt).getBlockContents().get(i), attributesStack, mappedTo);
			}
			if (stmt instanceof NamedMapStructureStatement) {
				attributesStack.pop();
			}
		}
	}

	/**
	 * Returns null; the chapter text is built in createReportChapter instead.
	 */
	protected String generateChapterContents() {
		return null;
	}

	/**
	 * The height, width and chapter settings are read from inherited fields, which
	 * setReportPageLayout updates through the base class.
	 */
	protected ReportLayoutSettings generateReportLayoutSettings() {
		ReportLayoutSettings reportLayoutSettings = new ReportLayoutSettings();

		reportLayoutSettings.setPageHeight(this.pageheight);
		reportLayoutSettings.setPageWidth(this.pagewidth);
		reportLayoutSettings.setReportLayout(this.chapterSettings);
		
		return reportLayoutSettings;
	}

	/**
	 * Each message source or target root adds the first message set file whose cached name equals
	 * the root's message set name. A set used by several roots is added once per root. Any
	 * exception makes the result null.
	 */
	public List<FileDataBean> getChapterReferencedFiles() {
		try {
			List<FileDataBean> referencedFiles = new ArrayList<FileDataBean>();

			MessageSetCacheManager mscm = MessageSetCacheManager.getInstance();

		   	List allMessageSets = MSGMessageSetUtils.getAllMessageSetFiles();
		   	List<SourceRoot> sourceMapRoots =  curOperation.getSourceMapRoots();
		   	for (int i = 0; i < sourceMapRoots.size(); i++) {
		   		SourceRoot root = (SourceRoot)sourceMapRoots.get(i) ;
		   		if (root instanceof MsgSourceMapRoot) {
		   			String msName = ((MsgSourceMapRoot)root).getHandle().getMessageSetName();
		   			// A null message set name skips the scan entirely.
		   			for (Iterator it = allMessageSets.iterator(); (msName != null) && it.hasNext();) {
						IFile ms = (IFile) it.next();
						IMessageSetCache msc = mscm.getMessageSetCache(MessageSetUtils.getMessageSetFolder(ms));
						if (msName.toString().equals(msc.getMessageSetName())) {
							FileDataBean messageSetFileData = new FileDataBean();
							messageSetFileData.setFile(ms);
							referencedFiles.add(messageSetFileData);
							break;
						}
					}
		   		}
		   	}
		   	List<TargetRoot> targetMapRoots =  curOperation.getTargetMapRoots();
		   	for (int i = 0; i < targetMapRoots.size(); i++) {
		   		TargetRoot root = (TargetRoot)targetMapRoots.get(i) ;
		   		if (root instanceof MsgTargetMapRoot) {
		   			String msName = ((MsgTargetMapRoot)root).getHandle().getMessageSetName();
		   			for (Iterator it = allMessageSets.iterator(); (msName != null) && it.hasNext();) {
						IFile ms = (IFile) it.next();
						IMessageSetCache msc = mscm.getMessageSetCache(MessageSetUtils.getMessageSetFolder(ms));
						if (msName.toString().equals(msc.getMessageSetName())) {
							FileDataBean messageSetFileData = new FileDataBean();
							messageSetFileData.setFile(ms);
							referencedFiles.add(messageSetFileData);
							break;
						}
					}
		   		}
		   	}
		   	return referencedFiles;
   		}catch (Exception e) {
   		}
   		return null;
	}

	//PUBLIC API for setting pageheight and pagewidth for report
	@Override
	public void setReportPageLayout(float newheight, float newwidth) {
		super.setReportPageLayout(newheight, newwidth);
		// Stores the base class's values as text with a millimetre suffix. For example, 297
		// becomes "297.0mm", following Float.toString.
		pageHeightString = new Float(super.pageheight).toString()+"mm";  // $NON-NLS-1$
		pageWidthString = new Float(super.pagewidth).toString()+"mm"; // $NON-NLS-1$
	}

	private ReportType getReportType() {
		return reportType;
	}

	/**
	 * A null type or the DETAILED string leaves DEFAULT or sets DETAILED. Any other string sets
	 * status 1 and reports fault "_41".
	 */
	private void setReportType(String type) {
		this.reportType = ReportType.DEFAULT;
		if (type != null) {
			if (type.equals(ReportType.DETAILED.toString()))
				this.reportType = ReportType.DETAILED;
			else {
				reportChapter.setCreationStatus(1);
				// The message is bound with the type currently in effect, which at this point is
				// DEFAULT, not the rejected string.
				ReportingManager.handleFault(MsgmapReportUnit.class.getName() + "_41", 2, 2, MsgmapPlugin.getDefault(), NLS.bind(Messages.WrongReportType,this.getReportType().toString()), NLS.bind(Messages.getString_en("WrongReportType"), this.getReportType().toString()), null, null); //$NON-NLS-1$
			}
		}
	}
}
