/*
 * A JUnit class rule that launches the Python stub server as a child process and waits until it
 * accepts connections, then stops it after the class.
 */
package com.dalvaria.newodiavideos.service;

import java.io.IOException;
import java.net.Socket;

import org.junit.rules.ExternalResource;

/** Runs stubs/backend.py on 8080, the baseUrl port, around a test class. */
public class Backend extends ExternalResource {

    private Process process;

    @Override
    protected void before() throws Exception {
        process = new ProcessBuilder("python3", "stubs/backend.py").inheritIO().start();
        // Polls by opening and at once closing a socket; the first connect that succeeds ends the
        // wait.
        for (int tries = 0; ; tries++) {
            try (Socket socket = new Socket("localhost", 8080)) {
                return;
            } catch (IOException e) {
                // Gives up after 51 failed connects, about five seconds of sleeps, or at once if
                // the script has exited, rethrowing the last connect error.
                if (tries == 50 || !process.isAlive()) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Override
    protected void after() {
        process.destroy();
        // Waits for the process to exit, so the port is free before the next test class's rule
        // starts the server again.
        process.onExit().join();
    }
}
