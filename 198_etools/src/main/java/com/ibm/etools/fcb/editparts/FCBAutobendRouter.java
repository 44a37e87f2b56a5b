package com.ibm.etools.fcb.editparts;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.FanRouter;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Ray;

/**
 * bendpoint router that automatically routes connections. If the 
 * line begins and ends on the same node, bendpoints are added so the
 * line loops around the node. For other connections, collisions are
 * handed on to the fan router.
 * 
 * Further complicated by multiple lines in the diagram that originate
 * and terminate at the same location. Those lines should be unique,
 * (i.e not overlap each other).
 */
public class FCBAutobendRouter extends FanRouter
{
  public static final String copyright = 
    "Licensed Material - Property of Example Works 5724-E11, 5724-E26 " +
    "(c)Copyright Example Works 2002, 2007 " +
    "- All Rights Reserved. US Government Users Restricted Rights " +
    "- Use,duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Works";

  /**
   * Connections grouped by the locations of their two ends. A connection's position in its group
   * decides how far its loop is offset.
   */
  protected MultiValueMap fHashKeyToFigure = new MultiValueMap();

  /**
   * Reverse lookup of the key each connection was registered under, so remove and invalidate find
   * its group even after its anchors have moved.
   */
  protected HashMap fFigureToHashKey = new HashMap();

  /**
   * Construct a new instance of this class setting the next
   * connection router to be BendpointConnectionRouter.
   */
  public FCBAutobendRouter()
  {
    super();

    // Routing goes through this router first, so user-set bendpoints are kept. Automatic bends are
    // added only when it leaves just the two endpoints.
    setNextRouter(new BendpointConnectionRouter());
  }

  /**
   * If the last point is not equal to the first point, nudge the 
   * first point in the x direction and let the fan router handle
   * the collision.
   */
  protected void handleCollision(PointList points, int ttlConnCount)
  {
    // Only lines whose ends differ go to the fan router. A line that starts and ends at one point
    // is left as it is.
    if (!points.getFirstPoint().equals(points.getLastPoint()))
	{
      points.getFirstPoint().x --;
      super.handleCollision(points,ttlConnCount);
	}
  }

  public void remove(Connection connection)
  {
    // This method may be called before all the anchors are
    // fully populated.  In this case return immediately here.
	if((connection.getSourceAnchor() == null) || (connection.getTargetAnchor()==null))
	{
		return;
	}
	// A null location from either anchor means the connection cannot be keyed yet.
	Point sourcePoint = connection.getSourceAnchor().getLocation(connection.getPoints().getFirstPoint());
	Point targetPoint = connection.getTargetAnchor().getLocation(connection.getPoints().getLastPoint());
	if((sourcePoint == null) || (targetPoint==null))
	{
		return;
	}
	
    // Uses the key stored at registration rather than a fresh one, because the anchors may have
    // moved. A connection that was never registered has a null key and no group.
    PointHashKey hashKey = (PointHashKey)fFigureToHashKey.get(connection);
    // When the group has two or more members, this is the live list held by the map, so the
    // removal below shortens it and shifts later entries down. For a single member it is a new
    // one-item list.
    ArrayList figures = (ArrayList)fHashKeyToFigure.get(hashKey);
    if (figures != null)
    {
      int index = figures.indexOf(connection);
      fFigureToHashKey.remove(connection);
      fHashKeyToFigure.remove(hashKey,connection);

      // Invalidate the connections with a high index.
      for (int i = index+1; i < figures.size(); i++)
      {
        Connection conn = (Connection)figures.get(i);
        // Revalidating makes these connections route again and take a new position in the group.
        conn.revalidate();
      }
    }

    if (next() != null)
      next().remove(connection);
  }

  public void route(Connection conn)
  {
    // Routing always starts from scratch, so automatic bends from an earlier pass are dropped.
    conn.getPoints().removeAllPoints();

    if (next() != null)
      next().route(conn);
    else
      setEndPoints(conn);

    // Exactly two points means there are no user bendpoints. Only then are loops or fan offsets
    // added.
    if (conn.getPoints().size() == 2)
    {
      PointList points = conn.getPoints();

      // get the anchor locations of each connection. This is used
      // as the hashkey into the map to insure multiple connections
      // with the same anchors matches up with the correct lines in
      // the polyline connection.
      PointHashKey hashKey = new PointHashKey(conn);
  
      // Figure out how many other connections there are that
      // have the same first and last anchors.
      ArrayList figuresWithSameHashCode = 
        (ArrayList)fHashKeyToFigure.get(hashKey);
      // ttlConnCount is the connection's 1-based position among connections that share its end
      // locations.
      int ttlConnCount = 1;
      if (figuresWithSameHashCode != null)
      {
        if (figuresWithSameHashCode.contains(conn))
        {
          // An already registered connection keeps its position, so routing it again gives the
          // same offset.
          ttlConnCount = figuresWithSameHashCode.indexOf(conn) + 1;
        }
        else
        {
          // A connection new to a non-empty group goes to the end. For example, with two already
          // there it gets 3.
          ttlConnCount = figuresWithSameHashCode.size();
          // Connection does not yet exist, increment 1 to represent
          // the current connection.
          ttlConnCount ++;

          // put this figure into the multi-value map
          fHashKeyToFigure.put(hashKey,conn);
          fFigureToHashKey.put(conn,hashKey);
        }
  
        // The same owner at both ends means a line from a node back to itself. It gets a loop
        // rather than a fan offset.
        if (conn.getSourceAnchor().getOwner() == 
            conn.getTargetAnchor().getOwner())
        {
          handleOutToIn(points,ttlConnCount);
        }
        else
        {
          handleCollision(points,ttlConnCount);
         }
  
        conn.setPoints(points);
      }
      else
      {
        // put this figure into the multi-value map
        fHashKeyToFigure.put(hashKey,conn);
        // The first connection with these ends gets position 1. A line between two different nodes
        // keeps its straight route.
        fFigureToHashKey.put(conn,hashKey);
  
        if (conn.getSourceAnchor().getOwner() == 
          conn.getTargetAnchor().getOwner())
        {
          handleOutToIn(points,1);
          conn.setPoints(points);
        }
      }
    }
  }

  /**
   * Turns a two-point self-loop into four points: source, a bend near the source, a bend near the
   * target, then target. Both bends sit to one side of the straight line.
   */
  private void handleOutToIn(PointList originalPoints, int ttlConnCount)
  {
    int ORIGX_OFFSET = 20;
    int ORIGY_OFFSET = 20;
    int END_OFFSET = 20;
    int LINE_OFFSET = 30;
    int DIFF_BETWEEN_LINES = 5;

    Point p1 = originalPoints.getFirstPoint();
    Point p2 = originalPoints.getLastPoint();
    Ray vector = new Ray(p1,p2);
    // len is zero when both ends coincide. That case takes the vertical branch below and is never
    // divided by.
    double len = vector.length();
    
    int dir = 0;

    // Exactly vertical or horizontal vectors are classified without trigonometry. Coinciding ends
    // come out as NORTH.
    if (vector.x == 0)
    {
      if (vector.y > 0)
        dir = PositionConstants.SOUTH;
      else
        dir = PositionConstants.NORTH;
    }
    else
    {
      if (vector.y == 0)
      {
        if (vector.x > 0)
          dir = PositionConstants.EAST;
        else
          dir = PositionConstants.WEST;
      }
      else
      {
        // 1st quadrant
        double angle = Math.toDegrees(Math.asin(Math.abs(vector.y)/len));

        if (vector.x < 0 && vector.y < 0)
          angle = 180 - angle;
        else if (vector.x < 0 && vector.y > 0)
          angle += 180;
        else if (vector.x > 0 && vector.y > 0)
          angle = 360 - angle;

        // Sectors are 90 degrees wide. An angle of exactly 45, 135 or 225 goes to the sector
        // before it, and exactly 315 goes to EAST.
        if (angle >= 315 || angle <= 45) // right
          dir = PositionConstants.EAST;
        else if (angle > 45 && angle <= 135) // up
          dir = PositionConstants.SOUTH;
        else if (angle > 135 && angle <= 225) // left
          dir = PositionConstants.WEST;
        else
          dir = PositionConstants.NORTH;
      }
    } 

    // Each further connection between the same points loops 5 further out, so the loops do not
    // overlap. For example, position 3 gives 30 + 2 * 5 = 40.
    int lineOffset = LINE_OFFSET + (ttlConnCount - 1) * DIFF_BETWEEN_LINES;

    Point orig, end;
    switch (dir)
    {
      case PositionConstants.WEST :
          // Example: p1 (100,50), p2 (20,50) and offset 30 give bends at (120,20) and (0,20).
          orig = new Point(p1.x + ORIGX_OFFSET, p1.y - lineOffset);
          end = new Point(p2.x - END_OFFSET, p1.y - lineOffset);
          break;

      case PositionConstants.EAST :
          orig = new Point(p1.x - ORIGX_OFFSET, p1.y + lineOffset); 
          end = new Point(p2.x + END_OFFSET, p1.y + lineOffset);
          break;

      case PositionConstants.SOUTH :
          orig = new Point(p1.x + lineOffset, p1.y + ORIGY_OFFSET);
          end = new Point(p1.x + lineOffset, p2.y - END_OFFSET);
          break;

      case PositionConstants.NORTH :
          orig = new Point(p1.x - lineOffset, p1.y - ORIGY_OFFSET);
          end = new Point(p1.x - lineOffset, p2.y + END_OFFSET); 
          break;

      // Not reached for the four directions set above. It leaves the points unchanged.
      default:
          return;
    }

    // The bends go between the endpoints, keeping the source first and the target last.
    originalPoints.insertPoint(orig,1);
    originalPoints.insertPoint(end,2);

  }

  /**
   * Drops the connection's registration and revalidates its group from this connection's position
   * on, so those connections route again and re-register.
   */
  public void invalidate(Connection conn)
  {
    // This method may be called before all the anchors are
    // fully populated.  In this case return immediately here.
	if((conn.getSourceAnchor() == null) || (conn.getTargetAnchor() ==null))
	{
		return;
	}
	Point sourcePoint = conn.getSourceAnchor().getLocation(conn.getPoints().getFirstPoint());
	Point targetPoint = conn.getTargetAnchor().getLocation(conn.getPoints().getLastPoint());
	if((sourcePoint == null) || (targetPoint==null))
	{
		return;
	}
    PointHashKey hashKey = (PointHashKey)fFigureToHashKey.get(conn);

    ArrayList figures = (ArrayList)fHashKeyToFigure.get(hashKey);
    if (figures != null)
    {
      int index = figures.indexOf(conn);
      if (index == -1)
         return; // the connection is not registered under this key.

      fHashKeyToFigure.remove(hashKey,conn);
      fFigureToHashKey.remove(conn);

      // Invalidate the connections with a high index.
      for (int i = index; i < figures.size(); i++)
      {
        Connection connection = (Connection)figures.get(i);
        connection.revalidate();
      }
    }
  }

  /**
   * Returns the bendpoint router set in the constructor.
   */
  public ConnectionRouter getBendpointRouter()
  {
    return next();
  }

  /**
   * Inner classes
   */

  /**
   *  multi-value map.
   */
  public class MultiValueMap
  {
    public static final String copyright = 
      "Licensed Material - Property of Example Works 5724-E11, 5724-E26 " +
      "(c)Copyright Example Works 2002, 2007 " +
      "- All Rights Reserved. US Government Users Restricted Rights " +
      "- Use,duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Works";

    private HashMap map = new HashMap();

    /**
     * A key maps to the value itself while it has one value, and to an ArrayList once it has two
     * or more, so stored values must not themselves be ArrayLists. The one-item list returned for
     * a single value is new, so changes to it do not reach the map.
     */
    public ArrayList get(Object key)
    {
      Object value = map.get(key);
      if (value == null)
      {
        return null;
      }
      else if (value instanceof ArrayList)
      {
        return (ArrayList)value;
      }
      else
      {
        // return a collection with just this item.
        ArrayList alValue = new ArrayList(1);
        alValue.add(value);
        return alValue;
      }
    }

    /**
     * A value already under the key is not added again. List entries are compared with equals, a
     * single value by identity.
     */
    public void put(Object key, Object value)
    {
      Object oldValue = map.get(key);
      if (oldValue == null)
      {
        map.put(key,value);
      }
      else if (oldValue instanceof ArrayList)
      {
        ArrayList alOld = (ArrayList)oldValue;
        if (!alOld.contains(value))
          alOld.add(value);
      }
      else if (oldValue != value)
      {
        ArrayList alNew = new ArrayList(2);
        alNew.add(oldValue);
        alNew.add(value);
        map.put(key,alNew);
      }
    }

    /**
     * Removing the last list entry removes the key. A single stored value is removed whatever
     * value is passed.
     */
    public void remove(Object key, Object value)
    {
      Object oldValue = map.get(key);
      if (oldValue != null)
      {
        if (oldValue instanceof ArrayList)
        {
          ArrayList alOld = (ArrayList)oldValue;
          alOld.remove(value);
          if (alOld.isEmpty())
            map.remove(key);
        }
        else
        {
          map.remove(key);
        }

      }
    }

    public int size()
    {
      return map.size();
    }
  }

  /**
   * Key built from the two anchor locations, read once at construction. It does not follow later
   * anchor moves.
   */
  private class PointHashKey
  {
    public static final String copyright = 
      "Licensed Material - Property of Example Works 5724-E11, 5724-E26 " +
      "(c)Copyright Example Works 2002, 2007 " +
      "- All Rights Reserved. US Government Users Restricted Rights " +
      "- Use,duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with Example Works";

    private Point loc1;
    private Point loc2;

    /**
     * cache the location points so there is only one call to 
     * getLocation per point 
     */
    PointHashKey(Connection conn)
    {
      loc1 = conn.getSourceAnchor().getLocation(conn.getPoints().
        getFirstPoint());
      loc2 = conn.getTargetAnchor().getLocation(conn.getPoints().
        getLastPoint());
    }

    /**
     * Ignore which anchor is getFirstAnchor() and which is 
     * getLastAnchor() if the points are equal.
     */
    public boolean equals(Object obj)
    {
      boolean result = false;

      if (obj instanceof PointHashKey)
      {
        PointHashKey key = (PointHashKey)obj;
        Point o1 = key.getFirstAnchorLocation();
        Point o2 = key.getSecondAnchorLocation(); 

        // Matches in either direction, so a line from A to B and one from B to A share a group.
        result = (loc1.equals(o1) && loc2.equals(o2)) ||
                 (loc1.equals(o2) && loc2.equals(o1));

      }

      return result;
    }

    public Point getFirstAnchorLocation()
    {
      return loc1;
    }

    public Point getSecondAnchorLocation()
    {
      return loc2;
    }

    /**
     * Simple hashcode implementation.
     */
    public int hashCode()
    {
      // A sum of coordinates, symmetric to agree with equals. For example, (10,20) and (30,40)
      // give 100 in either order. Other pairs with the same sum share a bucket but still compare
      // unequal.
      return loc1.x + loc1.y + loc2.x + loc2.y;
    }

  }

}
