package com.ibm.etools.multicore.tuning.data.model.builder.impl;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.DataContext;
import com.ibm.etools.multicore.tuning.data.api.EventType;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.model.api.DataModelType;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionModel;
import com.ibm.etools.multicore.tuning.data.model.api.IFunctionSourceInfo;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineEdgeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlineNodeModel;
import com.ibm.etools.multicore.tuning.data.model.api.IInlinePath;
import com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder;
import com.ibm.etools.multicore.tuning.data.model.builder.api.ITicksAccuracyProvider;
import com.ibm.etools.multicore.tuning.data.model.impl.AnnotatedLineModel;
import com.ibm.etools.multicore.tuning.data.model.impl.AnnotatedLineModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionModel;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionModelProvider;
import com.ibm.etools.multicore.tuning.data.model.impl.FunctionSourceLineInfo;
import com.ibm.etools.multicore.tuning.data.model.impl.InlinePath;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleModel;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleModelCollection;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleModelProvider;
import com.ibm.etools.multicore.tuning.data.model.impl.ModuleNameStartingAddressPair;
import com.ibm.etools.multicore.tuning.data.model.impl.OffsetSourceTimingModel;
import com.ibm.etools.multicore.tuning.data.model.impl.SourceLineKey;
import com.ibm.etools.multicore.tuning.data.model.impl.SystemModel;
import com.ibm.etools.multicore.tuning.data.nl.Messages;
import com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionNameProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.IModuleNameStartingAddressPairProvider;
import com.ibm.etools.multicore.tuning.data.provider.api.ITimeTotalProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.vpa.profile.core.model.IOffsetTicks;
import com.ibm.vpa.profile.core.model.ISymbolData;
import com.ibm.vpa.profile.core.model.ITicks;
import com.ibm.vpa.profile.core.model.ModelFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;

/**
 * Called to process a frequently occurring set of data stream elements, and update
 * a model cache.
 */
public class FunctionSourceTicksMappingBuilder extends ExtensibleBuilder implements IDataModelBuilder
{

	DataContext dataContext;
	SystemModel systemModel;
	List<String> counterNames;
	private FunctionModelBuilder functionModelBuilder;

	/**
	 * Common lock type for resources used when building
	 * models.
	 */
	private static class Lock
	{
		
	};		

	/**
	 * Lock for resources used when populating a single
	 * function model.
	 */
	private final Lock _lockPopulateSingleFunction = new Lock();

	
	
	/**
	 * A simple timing provider that operates on an ITicks instance
	 * to provide the default counter values for the annotated Line model
	 *
	 */
	private class SimpleTimingProvider implements ITimeTotalProvider, ICounterTimingProvider, ITicksAccuracyProvider
	{

		private final ITicks ticks;
		private final List<String> counterNames;
		private final boolean hasTicks;

		SimpleTimingProvider(ITicks ticks)
		{
			this.ticks = ticks;
			counterNames = lazyGetCounterNames();
			hasTicks = systemModel.getHasTicks();
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.provider.api.ITimeTotalProvider#getTimeTotal()
		 */
		public Double getTimeTotal()
		{
			// Returns null, not zero, when the system model has no ticks, so callers can tell
			// absent data from a zero count.
			return hasTicks ? new Double(ticks.getTicks()) : null;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider#getCounterNames()
		 */
		public List<String> getCounterNames()
		{
			return counterNames;
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.provider.api.ICounterTimingProvider#getCounterTicks()
		 */
		public float[] getCounterTicks()
		{
			return ticks.getCounterTicks();
		}

		/* (non-Javadoc)
		 * @see com.ibm.etools.multicore.tuning.data.provider.api.ITicksAccuracyProvider#getAccurate()
		 */
		public boolean getAccurate() {
			// A line is accurate only when its total was never wrapped as InaccurateTicks.
			return !(ticks instanceof InaccurateTicks);
		}		


	}

	
	/**
	 * Construct an instance and associate it with a given system model
	 * 
	 * @param _modelCurrentSystem the system model to use for processing 
	 */
	public FunctionSourceTicksMappingBuilder( 
			DataContext context, 
			SystemModel _modelCurrentSystem, 
			FunctionModelBuilder fmbuilder,
			HashSet<DataSourceType> initialDataSourceTypes,
			DataModelType primaryDataModelType)
	{
		super(initialDataSourceTypes, primaryDataModelType);
		this.dataContext=context;
		this.systemModel = _modelCurrentSystem;
		this.functionModelBuilder = fmbuilder;
		
		
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.data.model.builder.api.IDataModelBuilder#connectToDataStreams(java.util.List)
	 */
	public void connectToDataStreams(List<IDataStream> dataStreams)
	{			
	}

	@Override
	public HashSet<DataModelType> getDerivativeAssociatedDataModelTypes() {
		return this.functionModelBuilder.getAssociatedDataModelTypes();
	}

	

	@Override
	public HashSet<DataModelType> getDerivativeDataModelTypes() {
		HashSet<DataModelType> dataModelTypes=new HashSet<DataModelType>();
		dataModelTypes.addAll(this.functionModelBuilder.getDataModelTypes());
		return dataModelTypes;
	}
	
	
	@Override
	public HashSet<DataSourceType> getDerivativeDataSourceTypes() {
		HashSet<DataSourceType> sourceTypes=new HashSet<DataSourceType>();
		sourceTypes.addAll(this.functionModelBuilder.getDataSourceTypes());
		return sourceTypes;
	}


	
	/**
	 * Lazily create the list of counter names, as needed, and retain it
	 * in the instance.
	 * 
	 * @return the counter names
	 */
	private List<String> lazyGetCounterNames()
	{
		// Built once from the system model's event types, in their iteration order, and reused by
		// every timing provider.
		if (counterNames == null)
		{
			Collection<EventType> events = systemModel.getEventTypes();
			counterNames = new ArrayList<String>(events.size());
			for (EventType event : events)
			{
				counterNames.add(event.getEventName());
			}
		}
		return counterNames;
	}
	
	/**
	 * Process a data stream element. If its provider supplies both a function name and a
	 * module name / starting address pair, make sure the matching module model and function
	 * model exist, creating them as needed.
	 */
	public void processDataStreamElement(IDataStreamElement dataStreamElement) throws BuilderException 
	{
		
		Object provider = dataStreamElement.getDataProvider();
		if (provider instanceof IFunctionNameProvider &&
				provider instanceof IModuleNameStartingAddressPairProvider )
		{
			IFunctionNameProvider functionNameProvider = (IFunctionNameProvider) provider;
			ModuleNameStartingAddressPair modulePair = new 
				ModuleNameStartingAddressPair(((IModuleNameStartingAddressPairProvider) provider).getModuleName(), ((IModuleNameStartingAddressPairProvider) provider).getModuleStartingAddress());
				
			ModuleModelCollection moduleModelCollection = dataContext.getModuleModelBuilder().getModuleModelCollection();
			ModuleModel moduleModel = (ModuleModel) moduleModelCollection.getDataModel( modulePair);
			// A missing module model is created, filled from the same provider, and registered in
			// the collection so later elements find it.
			if (moduleModel == null)
			{
				
				moduleModel = new ModuleModel(dataContext, modulePair);
				moduleModel.updateDataModel(provider);
				moduleModelCollection.updateDataModel(new ModuleModelProvider(moduleModel));
			}
			
			FunctionModelCollection functionModelCollection = moduleModel.getFunctionModelCollection();
			
			FunctionModel functionModel;
			
			FunctionName functionName = functionNameProvider.getFunctionName();
			Collection<? extends IDataModel> functionModelCol = functionModelCollection.getDataModel( functionName );			 

			// Handle the results of the search for a matching FunctionModel here 
			// 0 Matches indicates we'll have to add the FunctionModel
			// 1 Match  : we found the single matching FunctionModel - no additional creation is needed
			// >1 Matches: a catastrophic error, only one Function should match the criteria ID.
			if (functionModelCol == null)
			{
				functionModel = new FunctionModel( functionName, this.dataContext );
				functionModelCollection.updateDataModel(new FunctionModelProvider(functionModel));
			}	
			else if (functionModelCol.size() == 1)
			{
				
				functionModel = (FunctionModel) functionModelCol.iterator().next();
			}
			else
			{
				throw new BuilderException(2, Messages.NL_FunctionModelBuilder_Multiple_matches_for_unique_model);
			}									
		}
	}
	
	public void populateSingleFunction(FunctionModel _function)
	{
		// All builds share the same nodeData and offsetToInlineNodes fields, so populating is
		// serialized on one lock.
		synchronized(this._lockPopulateSingleFunction)
		{
			
			ISymbolData vpaSymbol = _function.getVPARepresentation();
		
			NavigableMap<Long,OffsetSourceTimingModel> offsetLineMap =
				_function.getOffsetLineMap();
			
			// Nothing is populated unless the function has both an offset line map and a symbol
			// representation.
			if (offsetLineMap != null
					&& vpaSymbol != null)
			{
				populateUsingOffsetMap(_function, offsetLineMap);
			}
		
		}
	}
	
	/**
	 * Get the annotated line model collection, that which will retain the individual line information,
	 * for the function being handled, that returned by
	 * {@link FunctionModel#getAnnotatedLineModelCollection()}. If there currently is the right sort of 
	 * collection in place, use it, otherwise make a new one and put it in place.
	 * <p>
	 * Loop on the ticks map, entering values into the {@link AnnotatedLineModel} instances in
	 * the annotated line model collection.
	 * 
	 * @param function the function to operate on
	 * @param offsetLineMap an offset line map for the function
	 */
	private void populateUsingOffsetMap(
			FunctionModel function,
			NavigableMap<Long,OffsetSourceTimingModel> offsetLineMap )
	{	 
		// Produce a line -> ticks map from the offset ticks data and the provided line map.
		Map<SourceLineKey, ITicks> lineTicksMap = getLineTicks(function, offsetLineMap);			
		

		// With an inline model, lines are stored per inline node from nodeData, filled by
		// getLineTicks above; the root function's lines are handled through its own node entry, so
		// the non-inline path below is skipped.
		if (function.getInlineModel() != null) {
			for (IInlineNodeModel inlineNode : nodeData.keySet()) {
				NodeData node = nodeData.get(inlineNode);
				if (inlineNode == null) {
					continue; // shouldn't happen
				}			
		
				AnnotatedLineModelCollection collection = 
					inlineNode.getAnnotatedLineModelCollection();
				// A node without a collection gets a new one bound to that node's function.
				if (collection == null ) {
					inlineNode.setAnnotatedLineModelCollection(collection = new AnnotatedLineModelCollection(dataContext, node.functionModel));
				}
				
				
				for ( SourceLineKey line : node.lineTicksMap.keySet() ) {
			
					//confirm correct line file mapping
					String sourceFile = null;  
					IFunctionSourceInfo info = node.functionModel.getFunctionSourceInfo();
					if (info != null) {
						sourceFile = info.getFileName();
					}

					// Lines from a file other than the node function's own source file are dropped
					// for that node.
					if (!UNIXPathUtils.isCompatibleFileName(line.getSourceFileName(), sourceFile)) {
						continue;
					}

					ITicks ticks = node.lineTicksMap.get(line);

		    		AnnotatedLineModel lineModel = new AnnotatedLineModel(
		    			new FunctionSourceLineInfo(node.functionModel, 
		    				line.getSourceFileName(), 
		    				line.getLineNumber()));
		    		collection.addMember(lineModel);
		    		lineModel.updateDataModel(new SimpleTimingProvider(ticks));			
				}
			}
			return;
		}
		
		AnnotatedLineModelCollection collection = 
			function.getAnnotatedLineModelCollection();
				
		for ( SourceLineKey line : lineTicksMap.keySet() )
		{
			ITicks ticks = lineTicksMap.get(line);

    		AnnotatedLineModel lineModel = new AnnotatedLineModel(
    			new FunctionSourceLineInfo(function, 
    				line.getSourceFileName(), 
    				line.getLineNumber()));
    		collection.addMember(lineModel);
    		lineModel.updateDataModel(new SimpleTimingProvider(ticks));			
		}
	}

	class NodeData {
		IInlineNodeModel inlineNodeModel;
		IFunctionModel functionModel;

		public NodeData(IInlineNodeModel inlineNodeModel, IFunctionModel functionModel) {
			this.inlineNodeModel = inlineNodeModel;
			this.functionModel = functionModel;
		}

		Map<SourceLineKey, ITicks> lineTicksMap = new HashMap<SourceLineKey, ITicks>();
		Map<Long,SourceLineKey> callsiteMap = new HashMap<Long,SourceLineKey>();
		Map<Long,SourceLineKey> noCallOffsetMap = new HashMap<Long,SourceLineKey>();
		ArrayList <SourceLineKey> lastLines = new ArrayList<SourceLineKey>();
		ArrayList <Long> offsets = new ArrayList<Long>();
	}
		
		Map<Long, Set<NodeData>> offsetToInlineNodes = new HashMap<Long, Set<NodeData>> ();
		Map<IInlineNodeModel, NodeData> nodeData = new HashMap<IInlineNodeModel, NodeData>();
		
		/**
		 * Every pending offset is mapped to every last line; when there are several lines the
		 * later one overwrites the earlier in callsiteMap, while the node set per offset only
		 * grows.
		 */
		private void mapLines (NodeData node, NavigableMap<Long,OffsetSourceTimingModel> offsetLineMap ) {
			

			for (SourceLineKey line : node.lastLines) {
				for (Long offset : node.offsets) {
					node.callsiteMap.put(offset, line);
					Set<NodeData> nodes = null;
					if ( offsetToInlineNodes.containsKey(offset) ) {
						nodes = offsetToInlineNodes.get(offset) ;
					} else {
						nodes = new HashSet<NodeData>();
						offsetToInlineNodes.put(offset, nodes);
					}
					
					nodes.add(node);					
				}
			}
		}

		
		/**
		 * A callsite line number that is not a valid integer is logged and left out, so the result
		 * can be shorter than the edge list.
		 */
		private ArrayList<SourceLineKey> getLines(ArrayList<IInlineEdgeModel> inlineEdges) {
			ArrayList<SourceLineKey> result = new ArrayList<SourceLineKey>();
			for ( IInlineEdgeModel e : inlineEdges ) {
				try {
					result.add(new SourceLineKey(new Integer(e.getCallsiteSourceLineNumber()) , e.getCallsiteSourceFileName()));
				} catch (NumberFormatException ex) {
					Activator.logError(Messages.NL_Error_Unexpected_Exception, ex);
				}
			}
			
			return result;
		}

		
		/**
		 * Given the offset line map for the function, determine line mapping 
		 * and produce a line number keyed ticks map that's reported back
		 * to the caller.
		 */
		private Map<SourceLineKey, ITicks> getLineTicks(
				FunctionModel function,
				NavigableMap<Long,OffsetSourceTimingModel> offsetLineMap )
		{
			// These maps are instance fields reused across calls, so they are cleared first;
			// populateSingleFunction holds the lock so two functions never share them at once.
			nodeData.clear();
			offsetToInlineNodes.clear();
			SourceLineKey startLine = getStartLine(function, offsetLineMap);
			SourceLineKey prevFunctionLine = startLine;
			
			ISymbolData symbolData = function.getVPARepresentation();
			List<IOffsetTicks> offsetTicksList = symbolData.getOffsetTicksList();
			Map<Long, NodeData> offsetToNode = new HashMap<Long, NodeData>();
			
			// CALLSITE INFO
			IInlineNodeModel inlineModel = function.getInlineModel();
			Map<SourceLineKey, ITicks> lineTicksMap;		
			if (inlineModel != null) {
				NodeData rootNode = new NodeData(inlineModel, function);
				// The root node's map is also the map returned to the caller, so ticks added to
				// either are the same entries. Initial capacity of size*4/3+1 keeps the default
				// 0.75 load factor from forcing a rehash; for 30 offsets that is 41.
				lineTicksMap = rootNode.lineTicksMap = new HashMap<SourceLineKey, ITicks>((offsetLineMap.size() * 4 / 3) + 1);
				nodeData.put(inlineModel,rootNode);
				IInlinePath lastInlinePath = new InlinePath(inlineModel, offsetLineMap);

				boolean first = true;
				
				// get the start line, end line and source file
				Integer functionStartLineNumber= null;
				Integer functionEndLineNumber = null;
				String sourceName =null;
				IFunctionSourceInfo fncSrcInfo = function.getFunctionSourceInfo();
				if (fncSrcInfo != null) {
					functionStartLineNumber = fncSrcInfo.getSourceStartLineNumber();
					functionEndLineNumber = fncSrcInfo.getSourceEndLineNumber(); 
					sourceName = fncSrcInfo.getFileName();
				}
				for (Long offset : offsetLineMap.navigableKeySet() ) {
					OffsetSourceTimingModel info = offsetLineMap.get(offset);
					
					// skip the first entry if it lies outside the function's source file or line range
					if (first) {
						first = false;
						if (UNIXPathUtils.isCompatibleFileName(info.getSourceFileName(), sourceName)) {
							if (((functionStartLineNumber != null) && (info.getLineNumber() < (functionStartLineNumber.intValue()))) 
							 || ((functionEndLineNumber != null) && (info.getLineNumber() > (functionEndLineNumber.intValue())))){
								continue;
							}						
						} else {
							continue;
						}
					}
						
					
					// An offset within the function's own file and line range belongs to the root;
					// the barrier is enabled before moving on.
					if (UNIXPathUtils.isCompatibleFileName(info.getSourceFileName(), sourceName) // either source info is null, or filecheck test passes
						&& ((functionStartLineNumber == null) || (info.getLineNumber() >= (functionStartLineNumber.intValue())))
						&& ((functionEndLineNumber == null) || (info.getLineNumber() <= (functionEndLineNumber.intValue())))) {
						//Right function, update barrier, go to next
						lastInlinePath.enableBarrier(true);
						continue;
					}
				
					ArrayList<ArrayList<IInlineEdgeModel>> edgeList = lastInlinePath.find(info);
					if (edgeList != null) {
						for (ArrayList<IInlineEdgeModel> inlineEdges : edgeList) {
							IInlineNodeModel callerNode = inlineEdges.get(0).getCallerNode();
							NodeData callerNodeData = nodeData.get(callerNode);
							if (callerNodeData == null) {
								callerNodeData = new NodeData(callerNode, callerNode.getFunction());
								nodeData.put(callerNode, callerNodeData);
							}
							ArrayList<SourceLineKey> lastLines = getLines(inlineEdges);
							// Consecutive offsets with the same callsite lines are batched; when
							// the lines change, the pending batch is flushed to the callsite map
							// before the new lines take over.
							if (lastLines.equals(callerNodeData.lastLines)) {
								callerNodeData.offsets.add(offset);
							} else {
								if (callerNodeData.offsets.<Long>size() > 0) {
									mapLines (callerNodeData,offsetLineMap);
									callerNodeData.offsets.clear();
								}
								callerNodeData.lastLines = lastLines;
								callerNodeData.offsets.add(offset);
							}
						}
						// The callee of the first edge of the last path is taken as the leaf node
						// that owns this offset's own source line.
						IInlineEdgeModel leafEdge = edgeList.get(edgeList.size() -1).get(0);
						IInlineNodeModel leafNode = leafEdge.getCalleeNode();
						NodeData leafNodeData = nodeData.get(leafNode);
						if (leafNodeData == null) {
							leafNodeData = new NodeData(leafNode, leafEdge.getCallee());
							nodeData.put(leafNode,leafNodeData);
						}
						offsetToNode.put(offset, leafNodeData);
						leafNodeData.noCallOffsetMap.put(offset, new SourceLineKey(info.getLineNumber(), info.getSourceFileName()));							
					} else { // root node, no calls
						offsetToNode.put(offset,rootNode);
						rootNode.noCallOffsetMap.put(offset, new SourceLineKey(info.getLineNumber(), info.getSourceFileName()));
					}
				}
				// Flush any batches still pending after the last offset, since no later line
				// change will trigger them.
				for (NodeData nd : nodeData.values()) {
					if (nd.offsets.<Long>size() > 0) {
						mapLines (nd,offsetLineMap);
						nd.offsets.clear();
					}
				}				
			} else {
				lineTicksMap = new HashMap<SourceLineKey, ITicks>((offsetLineMap.size() * 4 / 3) + 1);
			}

			// Iterate the offset ticks list, mapping to lines.
			for ( IOffsetTicks offsetTicks : offsetTicksList )
			{
				boolean accurateTicks=false;
				long offset = offsetTicks.getOffset();
				
				// floorEntry picks the nearest mapped offset at or below this one, so an offset
				// between two map keys takes the line of the lower key; null only when the offset
				// lies below every key.
				Map.Entry<Long, OffsetSourceTimingModel> entry = offsetLineMap.floorEntry( offset );

				
				SourceLineKey line = null;
				if (entry != null)
				{
					OffsetSourceTimingModel info = entry.getValue();					
					Integer sourceLine = info.getLineNumber();		
					String sourceFileName = info.getSourceFileName();
			
					// Offsets that belong to inlined callsites are charged only to the inline
					// nodes and their leaf, never to the root line map through the code below,
					// hence the continue.
					if (inlineModel != null && offsetToInlineNodes.containsKey(entry.getKey())) {
						for (NodeData node : offsetToInlineNodes.get(entry.getKey())) {
							line = node.callsiteMap.get(entry.getKey());
							addTicks(node, line, offsetTicks, lineTicksMap );
						}
						if (offsetToNode.containsKey(entry.getKey())) {
							NodeData leafNode = offsetToNode.get(entry.getKey());
							line = leafNode.noCallOffsetMap.get(entry.getKey());
							addTicks(leafNode, line, offsetTicks, lineTicksMap );
						}						
						continue;
					}
			
					Integer endLine = null;
					IFunctionSourceInfo fncSrcInfo = function.getFunctionSourceInfo();
					if (fncSrcInfo != null) {
						endLine = fncSrcInfo.getSourceEndLineNumber();
					}
					//Filter out source location info that coincides with the beginning of some blocks
					if (UNIXPathUtils.isCompatibleFileName(sourceFileName,startLine.getSourceFileName())
							&& (sourceLine.intValue() >= startLine.getLineNumber()) 
							&& ((endLine == null) || (sourceLine.intValue() <= endLine.intValue()))) {
						line = new SourceLineKey( sourceLine.intValue(), sourceFileName);
						accurateTicks = true;
						prevFunctionLine = line;
					} else {
						// Before any accepted line has been seen this is still the start line.
						line = prevFunctionLine;
					}
				}
				else
				{
					// only case should be before the first line, so we use
					// then start line for the function.
					line = startLine;
				}				
				ITicks ticks = offsetTicks.getTicksObject();
				ITicks total = lineTicksMap.get(line );
				if (total == null)
				{
					float []counters = ticks.getCounterTicks();
					int counterCount = counters == null ? 0 : counters.length;
					total = ModelFactory.createTicks( counterCount );
					if (!accurateTicks) {
						total = new InaccurateTicks(total);
					}
					lineTicksMap.put(line, total);
				} else if (!accurateTicks) {
					// Once any inaccurate ticks land on a line, its total is wrapped so
					// getAccurate reports false for the whole line; an already-wrapped total is
					// kept as is.
					if (!(total instanceof InaccurateTicks)) {
						lineTicksMap.remove(total);
						total = new InaccurateTicks(total);
						lineTicksMap.put(line, total);
					}
				}
				
				// Ticks are added after the map entry is settled so the wrapper, not the inner
				// total, receives them.
				total.addTicksAndCounterTicks(ticks);				
			}		
			
			return lineTicksMap;  
		}
	
		private void addTicks(NodeData node, SourceLineKey line, IOffsetTicks offsetTicks, Map<SourceLineKey, ITicks> lineTicksMap ) {
			ITicks ticks = offsetTicks.getTicksObject();
			ITicks total = node.lineTicksMap.get(line );
			if (total == null)
			{
				float []counters = ticks.getCounterTicks();
				int counterCount = counters == null ? 0 : counters.length;
				// Callsite and inlined ticks are always marked inaccurate.
				total = new InaccurateTicks( ModelFactory.createTicks( counterCount ));
				node.lineTicksMap.put(line, total);
			} 
			else if (!(total instanceof InaccurateTicks) )
			{
				lineTicksMap.remove(total);
				total = new InaccurateTicks(total);
				lineTicksMap.put(line, total);
			}
			// When a callsite maps to several lines the ticks are divided evenly among them; with
			// 3 lines and 9 ticks each line gets 3.0.
			int lineCounter = node.lastLines == null ? 0 : node.lastLines.size(); 
			if (lineCounter <= 1){
				total.addTicksAndCounterTicks(ticks);					
			} else {
				addSplitTicks(total, ticks, lineCounter);
			}			
						
		}

		private void addSplitTicks(ITicks total, ITicks rawTicks, int factor)
		{
			// Division is done in float, so a factor of 4 on 10 ticks gives 2.5 rather than 2.
			float distributedTicks = (rawTicks.getTicks()/(float) factor);
			float []counters = rawTicks.getCounterTicks();
			int counterCount = counters == null ? 0 : counters.length;
			float[] dirtributedCounterTicks = new float[counterCount];
			ITicks ticks = ModelFactory.createTicks( counterCount );

			// Each counter is divided by the same factor as the tick count; a null counter array
			// gives zero counters and the loop does not run.
			for (int i=0; i<counterCount;i++ ) {
				dirtributedCounterTicks[i] = dirtributedCounterTicks[i] + (counters[i]/(float) factor); 				
			}
			ticks.addTicksAndCounterTicks(distributedTicks, dirtributedCounterTicks);
			total.addTicksAndCounterTicks(ticks);
		}

		private SourceLineKey getStartLine(FunctionModel function,
				NavigableMap<Long,OffsetSourceTimingModel> offsetLineMap) {
			
			SourceLineKey startLine;
			
			Integer startLineNumber = null;
			String sourceFile = null;
			IFunctionSourceInfo info = function.getFunctionSourceInfo();
			if (info != null) {
				startLineNumber = info.getSourceStartLineNumber();
				sourceFile = info.getFileName();
			}
			
			// With no declared start line, the lowest positive line in a compatible file is used;
			// lines of 0 or below are ignored, and if none qualify the start line is 0.
			if (startLineNumber == null) {
				int low=Integer.MAX_VALUE;
				for (OffsetSourceTimingModel model : offsetLineMap.values()) {
					//skip entries which are not for the right source file. 
					if ((sourceFile!=null) && (!UNIXPathUtils.isCompatibleFileName(sourceFile, model.getSourceFileName()))) {
						continue;
					}
					int line = model.getLineNumber();
					//Use the reported lowest numbered line location, 
					if ( (line > 0) && (line < low)){
						low = line;
					}
				}
				if (low == Integer.MAX_VALUE) {
					low = 0;
				}
				startLine = new SourceLineKey(low,sourceFile);
			} else {				
				startLine = new SourceLineKey(
						startLineNumber.intValue(), sourceFile);
			}
			return startLine;
		}



		/**
		 * Normalize the string by removing all unnecessary UNIX characters like "." and ".."
		 * 
		 * Examples:		normalize("A/B/../C/././D") = "A/C/D"
		 * 					normalize("A/B/C/../../D") = "A/D"
		 * 					normalize("/A//B/C/") = "/A/B/C"
		 * 					normalize("/..") = "".
		 * 					normalize(null) = null
		 * @param s
		 * @return
		 */		
		static String normalize(String s){
			// A null path gives null, and a path made only of separators or dots gives an empty
			// string.
			if (s == null) return null;
			String pathSeparator="/";
			// replace // with /
			s = s.replaceAll(pathSeparator+"+", pathSeparator);
		
			// array containing each part of the path
			String[] pathDirectories = s.split(pathSeparator);
			String[] newDirectories = new String[pathDirectories.length];
			
			int index = 0;
			for(int i=0; i < pathDirectories.length; i++){
				// /a/b/c/.. => /a/b					
				if(pathDirectories[i].equals("..") && index > 0)
					newDirectories[index--] = "";
				// remove all . these are useless
				else if(pathDirectories[i].equals("."))
					continue;
				else
					newDirectories[index++] = pathDirectories[i];
			}
		
			StringBuffer buffer = new StringBuffer();
			
			for(int i=0; i < index-1; i++)
				buffer.append(newDirectories[i]).append(pathSeparator);
		
			
			if(index > 0)
				buffer.append(newDirectories[index-1]);
			
			return buffer.toString();
		}

		private static boolean pathEndsWith(String s1, String s2) {
			// Equal paths match, including both null; otherwise s2 must be relative for a suffix
			// match.
			if( s1 != null && s1.equals(s2)) {
				return true;
			}
			if( s2 != null && s2.charAt(0)!= '/') {
				if( s1.endsWith(s2) ) {
					//make sure the pattern match occurs at a directory boundary.
					int index = s1.length()-s2.length()-1;
					char ch = s1.charAt(index);
					
					if (ch == '/') {
						return true;
					}
				}
			}
			return false;
		}



	
	
	
}
