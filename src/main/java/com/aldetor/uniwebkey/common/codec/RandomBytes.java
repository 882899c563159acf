/*
 * Produces random bytes from a new SHA1PRNG SecureRandom on each call, seeded by the platform. The
 * generator returns 20 bytes by default or the requested length, and null if the algorithm is
 * unavailable. timingSeed and measureSpin count busy-loop iterations while a SleepThread sleeps,
 * yielding a scheduling-dependent number.
 */
package com.aldetor.uniwebkey.common.codec;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class RandomBytes {

    public static byte[] randomBytes() {
        SecureRandom random = null;
        try {
            // left to seed itself from system entropy
            random = SecureRandom.getInstance("SHA1PRNG");
            // The no-argument form always asks for 20 bytes.
            byte[] bytes = new byte[20];
            random.nextBytes(bytes);
            return bytes;
        } catch (NoSuchAlgorithmException ex) {
        }
        return null;
    }

    public static byte[] randomBytes(int length) {
        SecureRandom random = null;
        try {
            // left to seed itself from system entropy
            random = SecureRandom.getInstance("SHA1PRNG");
            // A length of zero gives an empty array, and a negative length throws
            // NegativeArraySizeException.
            byte[] bytes = new byte[length];
            random.nextBytes(bytes);
            return bytes;
        } catch (NoSuchAlgorithmException ex) {
        }
        return null;
    }

    protected static int timingSeed() {
        // Times a 100 ms sleep.
        return measureSpin(100);
    }

    protected static int measureSpin(int millis) {
        int spins = 0;
        SleepThread st = new SleepThread(millis);
        st.start();
        // The count depends on CPU speed and scheduling; Thread.yield runs each pass so the
        // sleeper can finish.
        while (st.isAlive()) {
            spins += 1;
            Thread.yield();
        }
        return spins;
    }
}
