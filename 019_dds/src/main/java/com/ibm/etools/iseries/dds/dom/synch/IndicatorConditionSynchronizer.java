package com.ibm.etools.iseries.dds.dom.synch;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsLineUtil;
import com.ibm.etools.iseries.dds.dom.DomPackage;
import com.ibm.etools.iseries.dds.dom.LineContainer;
import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;

import java.util.Iterator;
import java.util.Stack;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * Synchronizes DDS spec fields with the position field lines based upon changes to the 
 * indicator expression.  This is to handle display keywords and spec fields.
 */
public class IndicatorConditionSynchronizer extends AdapterImpl
{
	public final static String copyright = " © Copyright Sample Vendor 2006. All rights reserved."; //$NON-NLS-1$

	/**
	 * Creates the synchronizer for the specified condition container.
	 * @param conditionable
	 */
	public static IndicatorConditionSynchronizer createListeners(ConditionContainer conditionable)
	{
		// The returned synchronizer is already registered on the container. The caller keeps it to
		// call removeListeners and the source generation hooks.
		return new IndicatorConditionSynchronizer(conditionable);
	}
	
		
	ConditionContainer _conditionCnr;
	LineToIndicatorSynchronizer _lineListener;
	
	/**
	 * The container and the line listener's ddsSpec are the same object. Because of that,
	 * setCondition calls made from the inner class come back to this adapter's notifyChanged.
	 */
	public IndicatorConditionSynchronizer(ConditionContainer target)
	{
		_conditionCnr = target;
		target.eAdapters().add(this);
		_lineListener = new LineToIndicatorSynchronizer(target);
	}
	
	public void notifyChanged(Notification notification)
	{
		// Only SET notifications are handled; add and remove events on the container are ignored.
		if (notification.getEventType() != Notification.SET)
			return;
		
		switch(notification.getFeatureID(ConditionContainer.class))
		{
		// Handle change to condition.
		case 0:
			Condition oldCond = (Condition)notification.getOldValue();
			Condition newCond = (Condition)notification.getNewValue();
			boolean wasOldIndCondition = (oldCond!=null) && (oldCond instanceof IndicatorCondition);
			boolean isNewIndCondition = (newCond!=null) && (newCond instanceof IndicatorCondition);
			// Going from an indicator condition to any other condition, or to null, sends the line
			// listener back to the spec line. A new indicator condition moves it to that
			// condition's lines. A change between two non-indicator conditions changes nothing.
			if (wasOldIndCondition && !isNewIndCondition)
				_lineListener.setIndicatorCondition(null);
			else if (isNewIndCondition)
				_lineListener.setIndicatorCondition((IndicatorCondition)newCond);
			break;
		}
	}

	public class LineToIndicatorSynchronizer extends AdapterImpl
	{
		IndicatorCondition _indicatorCondition;
		ConditionContainer _ddsSpec;
		
		public LineToIndicatorSynchronizer(ConditionContainer ddsSpec)
		{
			_ddsSpec = ddsSpec;
			// A null condition listens to the spec line, and an indicator condition listens to its
			// own lines. A condition of any other type leaves this listener attached to nothing.
			if (ddsSpec.getCondition() == null || ddsSpec.getCondition() instanceof IndicatorCondition)
				setIndicatorCondition((IndicatorCondition)ddsSpec.getCondition());
		}
		
		/**
		 * Sets the indicator condition as the new target of this listener.  Stops listening
		 * to the lines of the old target and starts listening to the lines of the new one.
		 * @param target the new indicator condition.
		 */
		void setIndicatorCondition(IndicatorCondition target)
		{
			// Stop from listening to the old target.
			if (_indicatorCondition != null)
				stopListeningToLines(_indicatorCondition.getSourceLocation());
			else
				stopListeningToSpecLine();

			// Set up to listen to the new target.
			if (target != null)
				startListeningToLines(target.getSourceLocation());
			else
				startListeningToSpecLine();
			// Assigned last, because the stop step above must still see the previous condition.
			// While this field is null, the spec line is the line being listened to.
			_indicatorCondition = target;
		}
		
		/**
		 * Listens to the spec line that contains this object for property changes.
		 */
		private void startListeningToSpecLine()
		{
			DdsLine specLine = _ddsSpec.getLine();
			if (specLine != null)
				listenToLine(specLine);
		}
		
		/**
		 * Stops listening to the lines for this object's spec line.
		 */
		private void stopListeningToSpecLine()
		{
			DdsLine specLine = _ddsSpec.getLine();
			if (specLine != null)
				specLine.eAdapters().remove(this);
		}
		
		/**
		 * Starts listening to the lines which define the source location.
		 */
		private void startListeningToLines(SourceLocation location)
		{
			if (location != null)
			{
				Iterator segments = location.getSegments().iterator();
				while (segments.hasNext())
					listenToLine(((LineSegment)segments.next()).getLine());
			}
		}
		
		/**
		 * Listen to the specified line for changes.
		 * @param line
		 */
		private void listenToLine(DdsLine line)
		{
			line.eAdapters().add(this);
		}
		/**
		 * Stops listening to the lines which define the source location.
		 */
		private void stopListeningToLines(SourceLocation location)
		{
			if (location != null)
			{
				Iterator segments = location.getSegments().iterator();
				while (segments.hasNext())
					((LineSegment)segments.next()).getLine().eAdapters().remove(this);
			}

		}
		
		public void notifyChanged(Notification notification)
		{
			// Only DdsLine notifiers are handled, since listenToLine attaches this adapter only to
			// lines.
			if (!(notification.getNotifier() instanceof DdsLine))
				return;
			if (notification.getEventType() != Notification.SET)
				return;
			
			// We are only sensitive to changes on the condition area.
			switch (notification.getFeatureID(DdsLine.class))
			{
			case 3:
				DdsLine changedLine = (DdsLine)notification.getNotifier();
				// A SET that leaves the condition area the same as in the old string is ignored.
				if (!changedLine.isConditionAreaChanged(notification.getOldStringValue()))
					break;
				// Area 3 is the condition area.
				if (DdsLineUtil.isAreaBlank(3, notification.getNewStringValue()))
				{
					if (_indicatorCondition != null)
					{
						// If the changed line is the last line in the condition source location,
						// then remove the entire condition.  Otherwise update the indicator expression
						// to remove the line.
						SourceLocation sourceLoc = _indicatorCondition.getSourceLocation();
						// Blanking the last line of the location drops the whole condition. The
						// outer notifyChanged sees that change and returns this listener to the
						// spec line.
						if (changedLine == sourceLoc.getLineAt(sourceLoc.getSegmentCount()-1))
							_conditionCnr.setCondition(null);
						else
						{
							// Blanking an earlier line removes only that line from the location,
							// and the expression is rebuilt from the lines that remain.
							sourceLoc.removeLine(changedLine);
							updateIndicatorExpression();
						}
					}
				}
				// A non-blank condition area: create or update the indicator condition,
				// unless the spec is a display size conditionable keyword.
				else if (!(_ddsSpec instanceof DisplaySizeConditionableKeyword))
				{
					// With no indicator condition, only the spec line is being listened to. A
					// first non-blank condition area there builds a condition from it and the
					// indicator lines above it.
					if (_indicatorCondition == null)
						createIndicatorExpression(changedLine);
					else
						updateIndicatorExpression();
				}
				
				
					
				break;
			}
		}
		
		private void createIndicatorExpression(DdsLine changedLine)
		{

			_indicatorCondition = DevPackage.eINSTANCE.getDevFactory().createIndicatorCondition();
			_indicatorCondition.setSourceLocation(DomPackage.eINSTANCE.getDomFactory().createSourceLocation());

			// Preceding indicator lines are included in the condition; comment
			// and blank lines are skipped, any other line type ends the search.
			Stack preceedingIndLines = null;
			// Example: the changed line is at 10, lines 9 and 8 are indicator lines, 7 is a
			// comment and 6 is some other type. Lines 9 and 8 are pushed and the scan stops at 6.
			// The condition then gets lines 8, 9 and 10, in that order. Index 1 is the lowest line
			// examined.
			int lineIndex = changedLine.getLineIndex();
			LineContainer lines = _ddsSpec.getModel().getSourceLines();
			while(lineIndex>1)
			{
				--lineIndex;
				switch (lines.getLineAt(lineIndex).getLineType())
				{
				case 0:
				case 10:
					break;
				case 7:
					if (preceedingIndLines == null)
						preceedingIndLines = new Stack();
					preceedingIndLines.push(lines.getLineAt(lineIndex));
					break;
				default:
					// Setting lineIndex to 0 ends the while loop at the first line of another
					// type.
					lineIndex = 0;
					break;
				}
			}
			
			// The preceeding indicator lines must be added in document order.  We push them
			// as we find them and add them in LIFO order.
			if (preceedingIndLines != null)
				while (!preceedingIndLines.empty())
					_indicatorCondition.addLine((DdsLine)preceedingIndLines.pop());
			
			// Add the changed line.
			_indicatorCondition.addLine(changedLine);
			
			// The source already exists, so it is not to be generated again.
			_indicatorCondition.getSourceMaintainer().setSourceAlreadyGenerated();
			// The generated flag is already set before the condition is attached to the spec and
			// the container's adapters are notified.
			_ddsSpec.setCondition(_indicatorCondition);
		}
		
		/**
		 * Clear old source maintenance information and add it back for the current 
		 * set of lines that define the indicators.
		 */
		private void updateIndicatorExpression()
		{
			// Rebuilt from the location's current segments, so a line just taken out by removeLine
			// is not added back.
			Iterator segments = _indicatorCondition.getSourceLocation().getSegments().iterator();
			_indicatorCondition.clear();
			while (segments.hasNext())
			{
				LineSegment segment = (LineSegment)segments.next();
				_indicatorCondition.addLine(segment.getLine());
			}
		}
		
		/**
		 * Remove all listeners.
		 */
		public void removeListeners()
		{
			// With no condition, the spec line is the only line carrying this adapter.
			if (_indicatorCondition != null)
				stopListeningToLines(_indicatorCondition.getSourceLocation());
			else
				stopListeningToSpecLine();
		}
		
		/**
		 * Handle case where source for an indicator condition is being removed.
		 * @param indicatorCondition the conidition whose source is about to be removed.
		 */
		public void sourceRemovedFor(IndicatorCondition indicatorCondition)
		{
			// Acts only for the condition currently tracked; listening then returns to the spec
			// line.
			if (indicatorCondition == _indicatorCondition)
				if (indicatorCondition != null)
					setIndicatorCondition(null);
		}
	}


	/**
	 * Remove all listeners.
	 */
	public void removeListeners()
	{
		// target is the AdapterImpl field that EMF sets when this adapter is added to the
		// container's eAdapters in the constructor.
		target.eAdapters().remove(this);
		_lineListener.removeListeners();
	}
	
	/**
	 * When source for an indicator condition is being removed.  This method should be called
	 * by the condition's source engine BEFORE the instruction to remove source is sent.
	 * @param indicatorCondition the condition about to have source removed.
	 */
	public void sourceRemovedFor(IndicatorCondition indicatorCondition)
	{
		// Must run while the condition's location still lists its lines, because detaching this
		// listener walks those segments.
		_lineListener.sourceRemovedFor(indicatorCondition);
	}

	/**
	 * When the source for condition has been generated.  This method should be called
	 * after source for the indicator condition has been generated.
	 * @param indicatorCondition the condition whose source has just been generated.
	 */
	public void conditionWasGenerated(IndicatorCondition indicatorCondition)
	{
		// Moves listening from the spec line to the lines of the condition that was just
		// generated.
		_lineListener.setIndicatorCondition(indicatorCondition);
	}

	/**
	 * When the source for a condition is about to be generated.  This method should be called
	 * BEFORE source is written out for the indicator condition.
	 */
	public void conditionWillBeGenerated()
	{
		// Without this, a condition area written to the spec line during generation would reach
		// notifyChanged and build another indicator condition from it.
		_lineListener.stopListeningToSpecLine();
	}
}
