/*
 * Turns mappable references from a message map into XPath-like path strings that start from a
 * mapping input or output variable. Each instance keeps a table from mappable references to the
 * mapping inputs and outputs they stand for; most constructors build it by pairing lists by
 * position. Composing a path first picks the registered reference whose path is the longest prefix
 * of the given path. It then walks the path segments: segments covered by that prefix only build
 * up an S-path used as a cast lookup key, and the remaining segments emit element names,
 * attributes, wildcards or database names. The cast collection and annotation collection given at
 * construction are passed to SPathComposer while composing, in a way chosen by the preprocessing
 * flag.
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapPathSegment;
import com.ibm.etools.mapping.maplang.MapRoot;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.SourceRoot;
import com.ibm.etools.mapping.msg.MsgMappable;
import com.ibm.etools.mapping.msg.MsgPathComponent;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.mft.map.msgmap.utils.AnnotationCollection;
import com.ibm.etools.mft.map.msgmap.utils.CastCollection;
import com.ibm.etools.mft.map.msgmap.utils.CastDescriptor;
import com.ibm.etools.mft.map.msgmap.utils.CastUtils;
import com.ibm.etools.mft.map.msgmap.utils.IteratedSources;
import com.ibm.etools.mft.map.msgmap.utils.MappableReferenceLengthComparator;
import com.ibm.etools.mft.map.msgmap.utils.SPathComposer;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.msl.mapping.api.gdm.IGDMInputOutput;
import com.ibm.msl.mapping.api.gdm.IGDMMapping;
import com.ibm.msl.mapping.rdb.util.RDBXPathNameUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

public class MappableReferenceToIOPathComposer {

	private CastCollection casts;
	private AnnotationCollection annots;
	private String msgmapFile;
	private EditDomain msgmap;
	/**
	 * Keys are the only candidates for a parent reference in getParentMappableReference, and each
	 * maps to the input or output whose variable starts the composed path.
	 */
	private Map<MappableReferenceExpression, IGDMInputOutput> mre2io;
	/**
	 * When true, wildcards and the last element segment are named without a cast descriptor
	 * lookup; source-side ones get only the annotation collection and source location.
	 */
	private boolean isPreprocessing;
	
	/**
	 * Constructor using an existing mappable reference to IO map.
	 * @param msgmap
	 * @param casts
	 * @param isPreprocessing
	 * @param msgmapFile
	 * @param mre2io
	 */
	public MappableReferenceToIOPathComposer(EditDomain msgmap, CastCollection casts, boolean isPreprocessing,
			String msgmapFile, Map<MappableReferenceExpression, IGDMInputOutput> mre2io) {
		this.msgmap = msgmap;
		this.casts = casts;
		this.isPreprocessing = isPreprocessing;
		this.annots = new AnnotationCollection();
		this.msgmapFile = msgmapFile;
		// The caller's map is kept by reference, so later changes the caller makes to it are seen
		// here.
		this.mre2io = mre2io; 
	}
	
	/**
	 * Constructor using iterator sources and a single target.
	 * 
	 * @param msgmap
	 * @param casts
	 * @param isPreprocessing
	 * @param msgmapFile
	 * @param mapping
	 * @param iteratorSources
	 * @param target
	 */
	public MappableReferenceToIOPathComposer(EditDomain msgmap, CastCollection casts, boolean isPreprocessing,
			String msgmapFile, IGDMMapping mapping, List<MappableReferenceExpression> iteratorSources, 
			MappableReferenceExpression target) {
		// Delegates with a fresh AnnotationCollection, so annotations gathered by this composer
		// are reachable only through getAnnotationCollection.
		this(msgmap, casts, isPreprocessing, new AnnotationCollection(), msgmapFile, mapping, iteratorSources, target);
	}
	
	public MappableReferenceToIOPathComposer(EditDomain msgmap,
			CastCollection casts, boolean isPreprocessing,
			AnnotationCollection annots,
			String msgmapFile, IGDMMapping mapping,
			List<MappableReferenceExpression> iteratorSources,
			MappableReferenceExpression target) {
		
		this.msgmap = msgmap;
		this.casts = casts;
		this.isPreprocessing = isPreprocessing;
		this.annots = annots;
		this.msgmapFile = msgmapFile;
		// Map the mappable reference to IO
		this.mre2io = new HashMap<MappableReferenceExpression, IGDMInputOutput>();
		Iterator<IGDMInputOutput> inputItr = mapping.getInputs().iterator();
		Iterator<MappableReferenceExpression> mrItr = iteratorSources.iterator();
		// Pairs iterator sources with inputs by position and stops at the shorter list, so with 3
		// inputs and 2 sources only 2 entries are made.
		while (inputItr.hasNext() && mrItr.hasNext()) {
			this.mre2io.put(mrItr.next(), inputItr.next());
		}
		// add target as well
		this.mre2io.put(target, (IGDMInputOutput) mapping.getOutputs().iterator().next());
	}
	
	public MappableReferenceToIOPathComposer(EditDomain msgmap,
			CastCollection casts, boolean isPreprocessing,
			String msgmapFile, IGDMMapping mapping,
			List<MappableReferenceExpression> sources,
			List<MappableReferenceExpression> targets) {
		
		this.msgmap = msgmap;
		this.casts = casts;
		this.isPreprocessing = isPreprocessing;
		this.annots = new AnnotationCollection();
		this.msgmapFile = msgmapFile;
		// Map the mappable reference to IO
		this.mre2io = new HashMap<MappableReferenceExpression, IGDMInputOutput>();
		Iterator<IGDMInputOutput> inputItr = mapping.getInputs().iterator();
		Iterator<MappableReferenceExpression> mrItr = sources.iterator();
		// Same positional pairing as the other constructor, done once for sources against inputs
		// and again for targets against outputs, reusing the iterator variables.
		while (inputItr.hasNext() && mrItr.hasNext()) {
			this.mre2io.put(mrItr.next(), inputItr.next());
		}
		// add targets as well
		inputItr = mapping.getOutputs().iterator();
		mrItr = targets.iterator();
		while (inputItr.hasNext() && mrItr.hasNext()) {
			this.mre2io.put(mrItr.next(), inputItr.next());
		}
	}
	
	/**
	 * Linear scan of the keys that returns the IO of the first key whose map root name matches, or
	 * null; the keys are in a HashMap, so if several keys share a root name, which one wins is not
	 * fixed.
	 */
	public IGDMInputOutput getMappingIOByName(String mapRootName) {
		Iterator itr = this.mre2io.keySet().iterator();
		while (itr.hasNext()) {
			MappableReferenceExpression mre = (MappableReferenceExpression) itr.next();
			if (mre.getMapRoot().getRootName().equals(mapRootName)) {
				return this.mre2io.get(mre);
			}
		}
		return null;
	}
	
	public Set<MappableReferenceExpression> getInputMappableReferences() {
		return getInputOutputMappableReferences(true);
	}
	
	public Set<MappableReferenceExpression> getOutputMappableReferences() {
		return getInputOutputMappableReferences(false);
	}
	
	/**
	 * A key counts as an input only when its map root is a SourceRoot; every other key is an
	 * output. Each call returns a new set.
	 */
	private Set<MappableReferenceExpression> getInputOutputMappableReferences(
			boolean isInputs) {
		Set<MappableReferenceExpression> mres = mre2io.keySet();
		Set<MappableReferenceExpression> imres = new HashSet<MappableReferenceExpression>(mres.size());
		for (MappableReferenceExpression mre : mres) {
			if (isInputs == (mre.getMapRoot() instanceof SourceRoot))
				imres.add(mre);
		}
		return imres;
	}

	public AnnotationCollection getAnnotationCollection() {
		return this.annots;
	}
	
	public String getMsgmapFilePath() {
		return this.msgmapFile;
	}
	
	/**
	 * Each compose overload ends in internalCompose; overloads without a context pass null, and
	 * compose(sources, target) uses the target as its own cast context.
	 */
	public String compose(MappableReferenceExpression mappableReference) {
		return compose(mappableReference, (IteratedSources) null, false, null);

	}
	
	public String compose(MappableReferenceExpression mappableReference, 
          MapStructureStatement context) {
		return internalCompose(mappableReference, (IteratedSources) null, false, (EObject) context);
	}
	
	public String compose(MappableReferenceExpression mappableReference, 
	          MappableReferenceExpression context) {
		return compose(mappableReference, (IteratedSources) null, false, context);
	}
	
	public String compose(MappableReferenceExpression mappableReference, IteratedSources sources) {
		return compose(mappableReference, sources, false, null);
	}
	
	public String compose(IteratedSources sources, MappableReferenceExpression target) {
		return compose(target, sources, false, target);
	}
	
	public String compose(MappableReferenceExpression mappableReference, IteratedSources sources,
			MapStructureStatement context) {
		return internalCompose(mappableReference, sources, false, (EObject) context);
	}
	
	/**
	 * 
	 * @param mappableReference
	 * @param sources
	 * @param forMatchRule
	 * @param context
	 * @return
	 */
	public String compose(MappableReferenceExpression mappableReference, IteratedSources sources,
			boolean forMatchRule, MappableReferenceExpression context) {
		return internalCompose(mappableReference, sources, forMatchRule, (EObject) context);
	}
	
	private String internalCompose(MappableReferenceExpression mre, IteratedSources iterated,
			       boolean forMatchRule, EObject context) {
		
		// A null reference yields "." instead of a path.
		if (mre == null)
			return ".";
		
		// Find a MappableReferenceExpression's related IO pair
		MappableReferenceExpression parent = getParentMappableReference(mre);
		// A reference with no registered prefix is returned as its own text, without any variable
		// prefix.
		if (parent == null)
			return mre.getText();
		// An exact match with a registered reference needs no steps, so only the variable part is
		// produced.
		if (parent.getPath().equals(mre.getPath())) 
			return getIOPath(mre, mre2io.get(parent), forMatchRule);
		
		StringBuffer ioPath = new StringBuffer();
		
		// parent comes from the table's keys, so this lookup finds an entry; an empty or null
		// variable name just leaves out the "$name/" prefix.
		String mappingIO = mre2io.get(parent).getVariableName();
		if (mappingIO != null && mappingIO.length() > 0) {
			ioPath.append("$");
			ioPath.append(mappingIO);
			ioPath.append("/");
		}
		// The root name is the side passed to SPathComposer and cast lookups, and isSrc picks the
		// source-only overloads below.
		String side = mre.getMapRoot().getRootName();
		boolean isSrc = mre.getMapRoot() instanceof SourceRoot;
		String spath = "";
		// Collect the S-path of the segments covered by the parent
		MapPathSegment nextSegment = mre;
		int segCount = 0;
		int endIndex = mre.getSegmentCount();
		// Consumes parent.getSegmentCount() + 1 segments starting from the reference itself; for a
		// parent with 2 segments, positions 0, 1 and 2 are consumed and output starts at position
		// 3. These segments add only to spath, not to ioPath, because the parent's variable
		// already stands for them.
		while (segCount <= parent.getSegmentCount()) {
			if (nextSegment instanceof MsgPathComponent) {
				MsgPathComponent pathComponent = (MsgPathComponent) nextSegment;
				EObject mappable = pathComponent.getMappable();
				if (mappable instanceof XSDElementDeclaration) {
					String itemName = ((XSDElementDeclaration) mappable)
							.getResolvedElementDeclaration().getName();
					SPathComposer spathComposer = new SPathComposer(getXSDContainer(msgmap, pathComponent),
							side, (XSDElementDeclaration) mappable, itemName);
					String nodePath = getFullPathWithoutSPath(spath, itemName);
					// cast context to segment 
					EObject castContext = getContextToSegment(context, endIndex, segCount);
					String name = spathComposer.getItemPathName(casts, nodePath, castContext, isTypeCasted(pathComponent));
					spath += name;
					spath += "/";
				}
			}
			nextSegment = (MapPathSegment) ((MapPathSegment) nextSegment).getNextSegment();
			segCount ++;
		}
		
		// Append relative path for the remaining segments
		while (nextSegment != null) {
			boolean isAppendPathStepName = true;			
			EObject mappable = (EObject) ((MapPathSegment) nextSegment).getMappable();
		
			if (mappable instanceof XSDElementDeclaration) {
				String itemName = ((XSDElementDeclaration)mappable)
						.getResolvedElementDeclaration().getName();
				String spathItemName = "";
				boolean isTypeCasted = isTypeCasted((MsgPathComponent)nextSegment);
				// Only the final segment skips the cast lookup while preprocessing; earlier
				// segments still go through the cast-aware branch.
				boolean isSourceMappableReferenceNeededForAnnotation = isPreprocessing && ((MapPathSegment)nextSegment).getNextSegment() == null; 
				SPathComposer spathComposer = new SPathComposer(getXSDContainer(msgmap, (MsgPathComponent)nextSegment),
						side, (XSDElementDeclaration) mappable, itemName);
				if (isSourceMappableReferenceNeededForAnnotation) {
					// Get item path without a cast variable name with a source location
					if (isSrc) {
						spathItemName = spathComposer.getItemPathName(annots, msgmapFile, mre.getPath());
					} else {
						spathItemName = spathComposer.getItemPathName();
					}
				} else {
					// Node path is the relative full path without any S-path. This will be
					// used for 'key' for cast descriptor.
					String nodePath = getFullPathWithoutSPath(spath, itemName);
					// cast context to segment 
					EObject castContext = getContextToSegment(context, endIndex, segCount);
					if (isSrc) {
						spathItemName = spathComposer.getItemPathName(casts, nodePath, castContext, isTypeCasted, annots, msgmapFile, mre.getPath());
					} else {
						spathItemName = spathComposer.getItemPathName(casts, nodePath, castContext, isTypeCasted);
					}
				}
				// spath gathers names so later node paths include their ancestors; with spath "a/"
				// and item "b" the cast key is "a/b".
				spath += spathItemName;
				spath += "/";
				ioPath.append(spathItemName);
				if (forMatchRule)
					appendPredicate(ioPath, (MapPathSegment) nextSegment);
			} else if (mappable instanceof XSDAttributeDeclaration) {
				// Attributes become "@" plus the resolved declaration's name and are not added to
				// spath, so they never prefix a cast key.
				ioPath.append('@');
				XSDAttributeDeclaration attr = (XSDAttributeDeclaration) mappable;
				XSDAttributeDeclaration resolvedAttr = attr.getResolvedAttributeDeclaration();
				ioPath.append(resolvedAttr.getName());
				if (forMatchRule)
					appendPredicate(ioPath, (MapPathSegment) nextSegment);
			} else if (mappable instanceof XSDWildcard) {
				// 'any' element or 'anyAttribute'
				XSDWildcard wildcard = (XSDWildcard) mappable;
				// The wildcard's item name depends on whether CastUtils treats it as an element
				// ("any") or an attribute ("@anyAttribute"); that name is also the default cast
				// variable name.
				String itemName = CastUtils.isElement(wildcard) ? "any" : "@anyAttribute";
				String castVarName = itemName;
				String itemPathName = null;
				if (isPreprocessing) {
					SPathComposer spathComposer = new SPathComposer(getXSDContainer(msgmap, (MsgPathComponent)nextSegment),
							side, wildcard, itemName);
					// Get item path without a cast variable name with a source location
					if (isSrc) {
						itemPathName = spathComposer.getItemPathName(annots, msgmapFile, mre.getPath());
					} else {
						itemPathName = spathComposer.getItemPathName();
					}
				} else {
					// Node path is the relative full path without any S-path. This will be
					// used for 'key' for cast descriptor.
					String nodePath = getFullPathWithoutSPath(spath, itemName);
					// Unlike element segments, the unnarrowed context is used for the wildcard
					// cast lookup.
					CastDescriptor castDescriptor = casts.getCastDescriptor(side, nodePath, (XSDWildcard)wildcard, context);
					if (castDescriptor != null)
						castVarName = castDescriptor.getCastingItemName();
					else {
						// Use the entity name stated in the mapping file
						// find it from mappable reference's MapPathSegment
						String entityName = nextSegment.getEntityName();
						// Without a cast descriptor, the entity name from the mapping file is used
						// with any prefix removed, so "ns:Foo" gives "Foo"; a null entity name
						// keeps the default.
						if (entityName != null) {
							int index = entityName.indexOf(":");
							if (index > -1)
								castVarName = entityName.substring(index + 1);
							else
								castVarName = entityName;
						}
					}
					SPathComposer spathComposer = new SPathComposer(getXSDContainer(msgmap, (MsgPathComponent)nextSegment),
							side, (XSDWildcard) wildcard, castVarName);
					// The path with a cast variable name
					if (isSrc) {
						itemPathName = spathComposer.getItemPathName(casts, nodePath, context, true, annots, msgmapFile, mre.getPath());
					} else {
						itemPathName = spathComposer.getItemPathName(casts, nodePath, context, true);
					}
				}
				ioPath.append(itemPathName);
			} else if (mappable instanceof Schema) {
				// Schema, table and column names are passed through
				// RDBXPathNameUtil.conformWithXPath so they can serve as XPath steps.
				ioPath.append(RDBXPathNameUtil.conformWithXPath(((Schema)mappable).getName()));
			} else if (mappable instanceof Table) {
				ioPath.append(RDBXPathNameUtil.conformWithXPath(((Table)mappable).getName()));
			} else if (mappable instanceof Column) {
				ioPath.append(RDBXPathNameUtil.conformWithXPath(((Column)mappable).getName()));
			} else if (mappable instanceof Database) {
				// The kind of a Database segment is set by the mappable of the segment before it.
				EObject segmentProxy = (EObject) nextSegment.getPreviousSegment().getMappable();
				if (segmentProxy instanceof InsertStatement || segmentProxy instanceof UpdateStatement || segmentProxy instanceof DeleteStatement) {
					// skip logically-grouped actions - insert, update, delete
					nextSegment = ((MapPathSegment)nextSegment).getNextSegment();
					segCount++;
					if (nextSegment != null) {
						nextSegment = ((MapPathSegment)nextSegment).getNextSegment();
						segCount++;
					}
					if (nextSegment == null)
						break;
					isAppendPathStepName = false;
				} else if (segmentProxy instanceof SelectStatement) {
					// not append if last loop argument
					if (iterated == null || iterated.isEmpty() || !iterated.isLastIterated((SelectStatement) segmentProxy)) {
						ioPath.append("ResultSet");
						if (forMatchRule)
							appendPredicate(ioPath, (MapPathSegment) nextSegment);
					}
				} else {
					isAppendPathStepName = false;
				}
			} else {
				// Do not append path step
				isAppendPathStepName = false;
			}
			nextSegment = ((MapPathSegment) nextSegment).getNextSegment();
			segCount ++;
			if (isAppendPathStepName && nextSegment != null)
				ioPath.append("/");
		}
		// ioPath is empty only when there was no variable prefix and no segment emitted text; the
		// raw reference path is then used.
		if (ioPath.length() == 0) {
			// nothing was appended -> pick the path
			ioPath.append(mre.getPath());
		}
		
		return ioPath.toString();
	}
	
	private MappableReferenceExpression getParentMappableReference(MappableReferenceExpression mre) {
		String path = mre.getPath();
		List<MappableReferenceExpression> allMappings = new ArrayList<MappableReferenceExpression>();
		allMappings.addAll(mre2io.keySet());
		// After sorting with MappableReferenceLengthComparator, the list is scanned from its last
		// entry backwards.
		Collections.sort(allMappings, new MappableReferenceLengthComparator());
		MappableReferenceExpression parentMappableReference = null;
		for (int loop=allMappings.size()-1; loop > -1; loop--) {
			MappableReferenceExpression nextMRE = allMappings.get(loop);
			String nextMREPath = nextMRE.getPath();
			// A key matches when its path equals the reference path or is followed in it by '/' or
			// '.'; the separator check stops key "in/A" from matching "in/AB" while still matching
			// "in/A/B" and "in/A.B".
			if (path.equals(nextMREPath))
				return nextMRE;
			if (path.startsWith(nextMREPath + '/'))
				return nextMRE;
			else if (path.startsWith(nextMREPath + '.'))
				return nextMRE;
		}
		// No key prefixes the path, so null is returned and internalCompose falls back to the
		// reference text.
		return parentMappableReference;
	}

	
	/**
	 * Builds the path for a reference that is itself registered: "$v", or "$v/ResultSet" for a
	 * select proxy; without a variable it is "ResultSet" or ".".
	 */
	private String getIOPath(MappableReferenceExpression mre, IGDMInputOutput io, boolean forMatchRule) {
		StringBuffer ioPath = new StringBuffer();
		String mappingIO = io.getVariableName();
		if (mappingIO != null && mappingIO.length() > 0) {
			ioPath.append("$");
			ioPath.append(mappingIO);
			// SQL select proxy XPath - append 'ResultSet'
			if (mre.getMappable() instanceof SelectStatement) {
				ioPath.append("/");
				ioPath.append("ResultSet");
			}
		} else {
			if (mre.getMappable() instanceof SelectStatement) {
				ioPath.append("ResultSet");
			} else {
				ioPath.append(".");
			}
		}
		if (forMatchRule) {
			// In match-rule mode the predicate of the reference's last segment is appended.
			appendPredicate(ioPath, mre.getLastSegment());			
		}
		return ioPath.toString();
	}
	
	/**
	 * Appends "[predicate text]" only for message segments that carry a predicate and reports
	 * whether it did; the callers in this class ignore the result.
	 */
	private boolean appendPredicate(StringBuffer ioPath, MapPathSegment segment) {
		if (segment instanceof MsgPathComponent) {
			Expression predicate = ((MsgPathComponent) segment).getPredicate();
			if (predicate != null) {
				ioPath.append('[');
				ioPath.append(predicate.getText());
				ioPath.append(']');
				return true;
			} 
		}
		return false;
	}
	
	/**
	 * @param msgmap
	 * @param msgPathComponent
	 * @return
	 */
	private XSDComponent getXSDContainer(EditDomain msgmap, MsgPathComponent msgPathComponent) {
		// The container of a segment is taken from the segment before it: an xsi:type there takes
		// precedence over the XSD component, and a root segment uses its map root's mappable from
		// the edit domain; anything else gives null.
		MapPathSegment previousSegment = msgPathComponent.getPreviousSegment();
		if (previousSegment instanceof MsgPathComponent) {
			MsgMappable msgMappable = ((MsgPathComponent)previousSegment).getFirstMappable();
			// Check for xsi:type
			XSDTypeDefinition xsiType = msgMappable.getXsiType();
			if (xsiType != null) {
				return xsiType;
			}
			XSDConcreteComponent comp = msgMappable.getXsdComponent();
			if (comp instanceof XSDComponent)
				return (XSDComponent) comp;
		} else if (previousSegment instanceof MappableReferenceExpression) {
			MapRoot mapRoot = (MapRoot) ((MappableReferenceExpression) previousSegment).getMapRoot();
			EObject mappable = msgmap.getMappable(mapRoot);
			if (mappable instanceof XSDComponent) {
				return (XSDComponent) mappable;
			}
		}
		return null;
	}
	
	private String getFullPathWithoutSPath(String spath, String itemName) {
		return spath + itemName;
	}
	
	/**
	 * @param msgPathComponent
	 * @return true if the segment's first mappable has an xsi:type
	 */
	private boolean isTypeCasted(MsgPathComponent msgPathComponent) {
		if (msgPathComponent.getFirstMappable().getXsiType() != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Reference contexts are narrowed by segment index through CastUtils, and statement contexts
	 * by walking up endIndex - currentIndex enclosing statements; any other context, including
	 * null, is returned unchanged. With endIndex 5 and currentIndex 3, the walk goes up 2 levels.
	 */
	private EObject getContextToSegment(EObject context, int endIndex, int currentIndex) {
		EObject castContext = context;
		if (context instanceof MappableReferenceExpression) {
			castContext = getContextToSegment((MappableReferenceExpression) context, currentIndex);
		} else if (context instanceof MapStructureStatement) {
			int distance = endIndex - currentIndex;
			castContext = getContextToSegment((MapStructureStatement) context, distance);
		}
		return castContext;
	}
	
	private MappableReferenceExpression getContextToSegment(MappableReferenceExpression context, int currentIndex) {
		return CastUtils.getMappableReferenceToSegment(msgmap, context, currentIndex);
	}
	
	private MapStructureStatement getContextToSegment(MapStructureStatement context, int distance) { 
		// Walk up 'distance' enclosing map structure statements
		BlockOpenStatement castContext = context;
		// Each outer step counts one MapStructureStatement, and the inner loop skips blocks of
		// other kinds; a distance of 0 returns the context itself.
		for (int i=0; i<distance && castContext != null;) {
			do {
				castContext = castContext.getBlockOpen();
			} while (!(castContext instanceof MapStructureStatement) && castContext != null);
			i++;
		}
		if (castContext instanceof MapStructureStatement) {
			return (MapStructureStatement) castContext;
		}
		// If the block chain ends before enough statements are found, the original context is
		// used.
		return context;
	}
}
