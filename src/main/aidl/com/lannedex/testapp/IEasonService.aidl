// The remote interface of the test app's service (action com.lannedex.testapp.service.TestAppAidlService).
package com.lannedex.testapp;

interface IEasonService {
    /** Whether the test app runs the game in test mode. */
    boolean isTestMode();

    /** The game config the test app holds, or defValue when it has none. */
    String getGameConfig(String defValue);

    /** Keeps an event of the game's. */
    void saveData(String eventName);

    /** Keeps a crash report. */
    void saveReport(String report);

    /** Keeps a log line. */
    void log(String msg);
}
