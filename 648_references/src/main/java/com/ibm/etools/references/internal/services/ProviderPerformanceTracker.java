/*
 * Accumulates, per class name, how many executions were recorded and their total nanoseconds, but
 * only while InternalAPI.Tweaks.SHOULD_TRACK_EXTENSION_PERFORMANCE is set, and prints them as a
 * report sorted by total time. The map is created on first use; addExecution inserts or updates
 * entries, print works on snapshots of them, and reset empties the map.
 */
package com.ibm.etools.references.internal.services;

import com.ibm.etools.references.InternalAPI;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

public class ProviderPerformanceTracker {
  /**
   * Keyed by the class name of the tracked object.
   */
  private static ConcurrentMap<Object, Stat> stats;

  private static class Stat {

    Object code;

    int number;

    long totalN;

    /**
     * Copies under the Stat's own lock so the count and total printed belong together while
     * additions continue.
     */
    protected Stat copy() {
      Stat s;
      synchronized (this) {
        s = new Stat();
        s.code = code;
        s.number = number;
        s.totalN = totalN;
      }
      return s;
    }
  }

  private static ConcurrentMap<Object, Stat> getStats() {
    synchronized (ProviderPerformanceTracker.class) {
      if (stats == null) {
        stats = new ConcurrentHashMap<Object, Stat>();
      }
    }
    return stats;
  }

  /**
   * Adds a execution of the work.
   * @param code
   *      The work done to track. In most cases the code being executed is passed in.
   * @param lengthN
   *      The length in nanoseconds the code took to run.
   */
  public static void addExecution(Object code, long lengthN) {
    if (InternalAPI.Tweaks.SHOULD_TRACK_EXTENSION_PERFORMANCE) {
      Stat newStats = new Stat();
      newStats.number = 1;
      newStats.totalN = lengthN;
      newStats.code = code;
      // The first execution for a class installs newStats with count 1; later ones find the
      // existing Stat and update it under its lock. For example, calls of 100 and 300 ns give
      // number 2 and totalN 400, and code stays the first object passed.
      Stat existing = getStats().putIfAbsent(code.getClass().getName(), newStats);
      if (existing != null) {
        synchronized (existing) {
          existing.number++;
          existing.totalN += lengthN;
        }
      }

    }
  }

  /**
   * Writes the performance statistics report to System.out
   */
  public static void print() {
    print(System.out);
  }

  /**
   * Writes the performance statistics report to the given print stream.
   * @param stream
   *      The stream to write to.
   */
  public static void print(PrintStream stream) {
    if (InternalAPI.Tweaks.SHOULD_TRACK_EXTENSION_PERFORMANCE) {
      ArrayList<Stat> stats = new ArrayList<Stat>(getStats().values());
      ArrayList<Stat> copy = new ArrayList<Stat>(stats.size());
      for (Stat stat : stats) {
        copy.add(stat.copy());
      }
      // Sorts by total time, largest first.
      Collections.sort(copy, new Comparator<Stat>() {
        @Override
        public int compare(Stat o1, Stat o2) {
          if (o1.totalN < o2.totalN) {
            return 1;
          } else if (o1.totalN > o2.totalN) {
            return -1;
          } else {
            return 0;
          }
        }
      });
      for (Stat stat : copy) {
        stream.println("Code: " + stat.code.getClass().getName());
        stream.println("Total count: " + stat.number);
        stream.println("Total ns: " + stat.totalN);
        stream.println("or Total ms: " + TimeUnit.MILLISECONDS.convert(stat.totalN, TimeUnit.NANOSECONDS));
        stream.println("or Total s: " + TimeUnit.SECONDS.convert(stat.totalN, TimeUnit.NANOSECONDS));
        // Integer division truncates: 400 ns over 2 runs gives 200, and 1.5 ms total over 2 runs
        // is 1 ms after conversion, so the ms average prints 0.
        stream.println("Avg ns/invocation: " + stat.totalN / stat.number);
        long lengthM = TimeUnit.MILLISECONDS.convert(stat.totalN, TimeUnit.NANOSECONDS);
        stream.println("Total ms: " + lengthM);
        stream.println("Avg ms/invocation: " + (lengthM / stat.number));
        stream.println();
      }
    } else {
      stream.println("Not enabled");
    }
  }

  /**
   * Resets the current stats.
   */
  public static void reset() {
    // Reads the field directly instead of calling getStats, so before any execution is recorded
    // there is nothing to clear.
    if (stats != null) {
      stats.clear();
    }
  }
}
