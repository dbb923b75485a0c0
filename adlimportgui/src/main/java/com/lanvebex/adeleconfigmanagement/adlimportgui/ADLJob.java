/*
 * Runs one external command as a background job, given either as one command string or as an
 * argument array, and collects everything the child writes to stdout and stderr. construct()
 * starts the process while holding the lock of a synchronization handle. It drains both pipes on
 * two helper threads, waits for the process to exit and then for both readers, and stores either
 * the exit code or an ADLException. getReturnCode() blocks until construct() has stored one of
 * these, and getException() attaches the command text and the collected traces to the stored
 * exception.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIDebug;
import com.lanvebex.catjtoolsinfrastructure.catjtibase.CATJTIEnvironment;
import com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread;

public class ADLJob extends com.lanvebex.catjtoolsinfrastructure.catjtithreading.CATJTIThread {

	private String[] _environment;

	private String _cmd;

	private String[] _cmdInArray;

	private Integer _returnCode;

	/**
	 * When set through setOutput, this document receives every output chunk in addition to
	 * _output.
	 */
	com.lanvebex.adelebase.adljbasic.ADLDocument _doc;

	/**
	 * Raw output chunks of at most 512 bytes from both pipes, in arrival order; a chunk boundary
	 * need not fall at the end of a line.
	 */
	java.util.Vector _output;

	private com.lanvebex.adelebase.adljbasic.ADLException _exception;

	private int _nbOfJobs;

	/**
	 * construct() holds this object's lock for the whole life of the process, so jobs given the
	 * same handle never overlap; the one-argument constructor and the environment constructor each
	 * create a private handle.
	 */
	private Object _synchroHandle;

	/**
	 * Shared by all instances and created by the first constructor that finds it null.
	 */
	private static CATJTIDebug debug = null;

	/**
	 * Number of stream readers still running; volatile so that the polling loop in construct()
	 * sees the readers' decrements.
	 */
	volatile int _subJobs;

	/**
	 * Leaves both command forms null, so setCommand must be called before the job runs.
	 */
	public ADLJob() {
		this(null);
	}

	public ADLJob(String cmd) {
		this(cmd, new Object());
	}

	public ADLJob(String cmd, Object synchroHandle) {
		if (debug == null)
			debug = new CATJTIDebug(this);

		_cmd = cmd;
		_cmdInArray = null;
		_output = new java.util.Vector();
		_synchroHandle = synchroHandle;
		_returnCode = null;
		_doc = null;
	}

	public ADLJob(String[] cmd, Object synchroHandle) {
		if (debug == null)
			debug = new CATJTIDebug(this);

		_cmd = null;
		_cmdInArray = cmd;
		_output = new java.util.Vector();
		_synchroHandle = synchroHandle;
		_returnCode = null;
		_doc = null;
	}

	/**
	 * Uses a private handle and the given environment; with a null environment, construct() falls
	 * back to the environment from CATJTIEnvironment.
	 */
	public ADLJob(String cmd, String[] environment) {
		if (debug == null)
			debug = new CATJTIDebug(this);

		_cmd = cmd;
		_cmdInArray = null;
		_environment = environment;
		_output = new java.util.Vector();
		_synchroHandle = new Object();
		_returnCode = null;
		_doc = null;
	}

	public synchronized Object getUserObject() {
		notifyAll();
		return _synchroHandle;
	}

	public synchronized int getNumberOfJobs() {
		notifyAll();
		return _nbOfJobs;
	}

	public synchronized void setNumberOfJobs(int nb) {
		_nbOfJobs = nb;
		notifyAll();
	}

	public synchronized int increaseNumberOfJobs() {
		_nbOfJobs++;
		notifyAll();
		return _nbOfJobs;
	}

	public synchronized int decreaseNumberOfJobs() {
		_nbOfJobs--;
		notifyAll();
		return _nbOfJobs;
	}

	public synchronized String[] getTraces() {

		// Copies the chunks into a snapshot array, so later appends do not change what the caller
		// holds.
		String[] uneTraces = new String[_output.size()];
		_output.copyInto(uneTraces);

		notifyAll();
		return uneTraces;
	}

	/**
	 * Waits on this object's monitor until construct() stores a code or an exception and calls
	 * notifyAll(); an interrupted wait or a stored exception both yield 1.
	 */
	public synchronized int getReturnCode() {

		try {
			while (_returnCode == null && _exception == null)
				wait();
		} catch (Exception e) {
			return 1;
		}

		return _returnCode == null ? 1 : _returnCode.intValue();
	}

	public synchronized com.lanvebex.adelebase.adljbasic.ADLException getException() {
		// Only when construct() failed: each call attaches the command text and the traces
		// collected so far, so a repeated call overwrites them with the current values.
		if (_exception != null) {

			if (_cmd == null) {
				String cmd = "";
				for (int i = 0; i < _cmdInArray.length; i++)
					cmd += _cmdInArray[i] + " ";
				_exception.setCommand(cmd);
			} else {
				_exception.setCommand(_cmd);
			}
			_exception.setTraces(getTraces());
		}
		return _exception;
	}

	public void setEnvironment(String[] environment) {
		_environment = environment;
	}

	/**
	 * In the array form each element is followed by one space, so {"adl_ls","-program"} gives
	 * "adl_ls -program ".
	 */
	public String getCommand() {
		if (_cmd == null) {
			String cmd = "";
			for (int i = 0; i < _cmdInArray.length; i++)
				cmd += _cmdInArray[i] + " ";
			return cmd;
		} else
			return _cmd;
	}

	public void setCommand(String cmd) throws com.lanvebex.adelebase.adljbasic.ADLException {
		if (cmd == null)
			throw new com.lanvebex.adelebase.adljbasic.ADLException("setCommand: command cannot be null");
		_cmd = cmd;
		// Clearing the array form makes getCommand() and construct() use the new string.
		_cmdInArray = null;
	}

	public void setOutput(com.lanvebex.adelebase.adljbasic.ADLDocument adlDoc)
			throws com.lanvebex.adelebase.adljbasic.ADLException {
		if (adlDoc == null)
			throw new com.lanvebex.adelebase.adljbasic.ADLException(
					"ADLJob::setOutput(): internal error: the specified document is null");

		_doc = adlDoc;

	}

	public void finished() {
	}

	public synchronized Object construct()

	{
		// Lancement de la commande

		try {

			Process proc;

			synchronized (_synchroHandle) {

				if (_cmd == null) {
					debug.printMessage("Starting command:");

					for (int i = 0; i < _cmdInArray.length; i++)
						debug.printMessage(" " + _cmdInArray[i]);
					debug.printMessage("");
				} else
					debug.printMessage("Starting command: " + _cmd);
				// An explicit environment takes precedence; otherwise CATJTIEnvironment supplies
				// one, for either command form.
				if (_environment != null) {
					if (_cmd == null)
						proc = Runtime.getRuntime().exec(_cmdInArray, _environment);
					else
						proc = Runtime.getRuntime().exec(_cmd, _environment);
				} else if (_cmd == null)
					proc = Runtime.getRuntime().exec(_cmdInArray,
							CATJTIEnvironment.getEnvironment());
				else
					proc = Runtime.getRuntime().exec(_cmd, CATJTIEnvironment.getEnvironment());

				// Counts the two stream readers below; each one decrements it in finished(), under the
				// process's lock since both often end together. Both pipes must be drained, or the
				// child can block on a full pipe and waitFor() would not return.
				_subJobs = 2;

				new CATJTIThread() {
					public Object construct() {
						try {
							byte[] msg = new byte[512];
							int nbByteRead;
							java.io.InputStream in = proc.getInputStream();
							nbByteRead = in.read(msg);
							while (nbByteRead != -1) {
								String s = new String(msg, 0, nbByteRead);
								if (_doc != null) {
									_doc.appendADLMessage(s);
								}
								_output.addElement(s);
								nbByteRead = in.read(msg);
							}
							in.close();
						} catch (java.io.IOException e) {
						}
						;
						return null;
					}

					public void finished() {
						synchronized (proc) {
							_subJobs--;
						}
					}
				}.start();

				new CATJTIThread() {
					public Object construct() {
						try {
							byte[] msg = new byte[512];
							int nbByteRead;
							java.io.InputStream in = proc.getErrorStream();
							nbByteRead = in.read(msg);
							while (nbByteRead != -1) {
								String s = new String(msg, 0, nbByteRead);
								if (_doc != null) {
									_doc.appendADLMessage(s);
								}
								_output.addElement(s);
								nbByteRead = in.read(msg);
							}
							in.close();
						} catch (java.io.IOException e) {
						}
						;
						return null;
					}

					public void finished() {
						synchronized (proc) {
							_subJobs--;
						}
					}
				}.start();

				// The exit code is stored once the child exits; the loop then polls every 500 ms
				// until both readers have reached end of stream, so the traces are complete before
				// waiting threads are released.
				_returnCode = new Integer(proc.waitFor());
				try {
					while (_subJobs > 0) {
						debug.printMessage("Waiting for trace readers to finish...");
						// just be sure that we
						// read all streams...
						Thread.sleep(500);
					}
				} catch (Exception ign) {
				}

			}
		} catch (java.io.IOException e) {

			// A failed launch or an interrupted wait leaves _returnCode null, so getReturnCode()
			// reports 1 and getException() returns this exception.
			_exception = new com.lanvebex.adelebase.adljbasic.ADLException(e.getMessage());

		} catch (InterruptedException e) {

			_exception = new com.lanvebex.adelebase.adljbasic.ADLException(e.getMessage());

		}

		;

		// Wakes the threads blocked in getReturnCode().
		notifyAll();
		return null;
	}
}
