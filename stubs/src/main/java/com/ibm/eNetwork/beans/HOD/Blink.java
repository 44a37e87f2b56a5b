// Stand-in for Host On-Demand's blink timer thread (com.ibm.eNetwork.beans.HOD.Blink).
package com.ibm.eNetwork.beans.HOD;

public class Blink extends Thread {
}
