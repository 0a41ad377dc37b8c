/*
 * Defines the Binder interface through which a data analytics manager drives a data collection
 * agent, plus the Stub that implementations extend to receive those calls. Each incoming
 * transaction code maps to one interface method, and the Stub unpacks the arguments from the
 * request Parcel, calls the method, and writes the result back. Callers must put DESCRIPTOR at the
 * head of each method request, since each method case checks it before reading any arguments.
 * Results return as an int status, a Map, or an int followed by a string list.
 */
package com.symbol.dataanalytics.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This interface provides methods which exchanges data between DA manager and DCA agent
 */

public interface IDataCollectionAgent extends IInterface {

	/**
	 * Initialize task.
	 */
	public int Init() throws RemoteException;
	/**
	 * Post Initialization task.
	 */
	public Map PostInit() throws RemoteException;
	/**
	 * Collect all data present in this DCA
	 * @param attributeIDs
	 * @param subscribedAttributiveID
	 */
	public int CollectAllData(List<String> attributeIDs, List<String> subscribedAttributiveID) throws RemoteException ;
	/**
	 * Poll DCA with appropriate task
	 */
	public int Poll() throws RemoteException;
	/**
	 * Shutdown the DCA. Clean up all routines and closure tasks
	 */
	public int Shutdown() throws RemoteException;
	/**
	 * Refresh/Repopulate Data
	 */
	public int RefreshData() throws RemoteException;
	/**
	 * Register required Collection Settings
	 * @param sensors
	 * @param intervals
	 * @param subscriptionListAttrbs
	 */
	public int RegisterCollectionSettings(List<String> sensors, List<String> intervals, List<String>subscriptionListAttrbs) throws RemoteException;
	/**
	 * Demand data for the given attributes
	 * @param attributeIDList
	 * @param sybscribedAttributiveID
	 */
	public int demandData(List<String> attributeIDList, List<String> sybscribedAttributiveID) throws RemoteException;

	/**
	 * Server-side base class: a subclass supplies the eight methods, and this class turns raw
	 * Binder transactions into calls on them.
	 */
	abstract class Stub extends Binder implements IDataCollectionAgent {
		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub() {
			// Registering this object under DESCRIPTOR lets a caller in the same process get it
			// back from queryLocalInterface and call it directly, without going through parcels.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Convert this Binder object into an IBinder oject, which can be
		 * used by someone else.
		 */
		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {

			// Codes not handled below fall through to Binder's default handling after the switch.
			switch (code) {
			// A descriptor query needs no token check and simply gets the interface name back.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_Init: {
				// Reads and checks the interface token first; a request written for a different
				// interface fails here before any argument is read.
				data.enforceInterface(DESCRIPTOR);
				int _result = this.Init();
				// The no-exception header must come before the result so the caller's exception
				// check succeeds before it reads the value.
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_PostInit: {
				data.enforceInterface(DESCRIPTOR);
				Map _result = this.PostInit();
				reply.writeNoException();
				reply.writeMap(_result);
				return true;
			}
			
			case TRANSACTION_CollectAllData: {
				data.enforceInterface(DESCRIPTOR);
				// Only the first list comes from the caller; the second starts empty for the
				// implementation to fill, and it is sent back after the int status in that order.
				List<String> a0 = data.createStringArrayList();
				List<String> b0 = new  ArrayList<String>();
				int _result = this.CollectAllData(a0,b0);
				reply.writeNoException();
				reply.writeInt(_result);
				reply.writeStringList(b0);
				return true;
			}
			
			case TRANSACTION_Poll:{
				data.enforceInterface(DESCRIPTOR);
				int _result = this.Poll();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			
			case TRANSACTION_Shutdown: {
				data.enforceInterface(DESCRIPTOR);
				int _result = this.Shutdown();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			
			case TRANSACTION_RefreshData: {
				data.enforceInterface(DESCRIPTOR);
				int _result = this.RefreshData();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_RegisterCollectionSettings: {
				data.enforceInterface(DESCRIPTOR);
				// Two lists are read in argument order, and the third is an empty output list
				// returned after the status.
				List<String> a0 = data.createStringArrayList();
				List<String> a1 = data.createStringArrayList();
				List<String> a2 = new ArrayList<String>();
				int _result = this.RegisterCollectionSettings(a0, a1, a2);
				reply.writeNoException();
				reply.writeInt(_result);
				reply.writeStringList(a2);
				return true;
			}
			
			case TRANSACTION_demandData: {
				data.enforceInterface(DESCRIPTOR);
				// Same layout as CollectAllData: one list in, then the status and a filled list
				// out.
				List<String> a0 = data.createStringArrayList();
				List<String> b0 = new ArrayList<String>();
				int result = this.demandData(a0, b0);
				reply.writeNoException();
				reply.writeInt(result);
				reply.writeStringList(b0);
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

	}

	static final java.lang.String DESCRIPTOR = "com.symbol.dataanalytics.aidl.IDataCollectionAgent";
	/**
	 * Codes are fixed offsets from FIRST_CALL_TRANSACTION, so the caller and this Stub must agree
	 * on each offset; reordering them would route calls to the wrong method.
	 */
	static final int TRANSACTION_Init = (IBinder.FIRST_CALL_TRANSACTION + 0);
	static final int TRANSACTION_PostInit = (IBinder.FIRST_CALL_TRANSACTION + 1);
	static final int TRANSACTION_CollectAllData = (IBinder.FIRST_CALL_TRANSACTION + 2);
	static final int TRANSACTION_Poll = (IBinder.FIRST_CALL_TRANSACTION + 3);
	static final int TRANSACTION_Shutdown = (IBinder.FIRST_CALL_TRANSACTION + 4);
	static final int TRANSACTION_RefreshData = (IBinder.FIRST_CALL_TRANSACTION + 5);
	static final int TRANSACTION_RegisterCollectionSettings = (IBinder.FIRST_CALL_TRANSACTION + 6);
	static final int TRANSACTION_demandData = (IBinder.FIRST_CALL_TRANSACTION + 7);

}
