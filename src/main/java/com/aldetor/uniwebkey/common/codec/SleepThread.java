/*
 * A thread that sleeps for the given milliseconds and then ends; measureSpin polls isAlive on it
 * to time a spin loop.
 */
package com.aldetor.uniwebkey.common.codec;

public class SleepThread extends Thread {

    private int sleepMillis = 0;

    public SleepThread(int millis) {
        sleepMillis = millis;
    }

    @Override
    public final void run() {
        try {
            // An interrupt ends the sleep early and silently.
            Thread.sleep(sleepMillis);
        } catch (InterruptedException ex) {
        }
    }

}
