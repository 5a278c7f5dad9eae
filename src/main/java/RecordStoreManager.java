/*
 * Keeps short strings in a device record store, with one writeUTF-encoded string per record. The
 * constructor opens or creates the store and seeds it when empty. readRecords returns the strings
 * in id order, updateRecord rewrites one by id, addRecord appends one, and close releases the
 * store. Each method catches and drops exceptions, so a failed read shows up as null entries in
 * the returned array.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class RecordStoreManager
{
	private RecordStore rs = null;
	RecordEnumeration re = null;
	
	/** Creates a new instance of RecordStoreManager */
	public RecordStoreManager()
	{
		try
		{
			rs = RecordStore.openRecordStore("LostT", true);
			
			re = rs.enumerateRecords(null, null, true);
			
			// A new store gets 5 default names and then 6 "0" records, so it ends with 11 records,
			// which matches the array size in readRecords.
			if(!re.hasNextElement())
			{
				addRecord("Nimbus");
				addRecord("Nimbus");
				addRecord("Nimbus");
				addRecord("Nimbus");
				addRecord("Nimbus");

				addRecord("0");
				addRecord("0");
				addRecord("0");
				addRecord("0");
				addRecord("0");
				addRecord("0");								
			}
		}
		catch(Exception e){}
	}
		
	public String[] readRecords()
	{
		String[] results = new String[11];
		int i=0;
		try
		{
			// The enumeration only counts entries, while records are read by id i+1. This assumes
			// ids run from 1 up to 11 with no gaps, as in a freshly seeded store. A twelfth record
			// throws on the array and ends the read with 11 filled.
			RecordEnumeration re = rs.enumerateRecords(null, null, false);
			
			while(re.hasNextElement())
			{
				re.nextRecord();
				
				ByteArrayInputStream bais = new ByteArrayInputStream(rs.getRecord(i+1));
				DataInputStream dis = new DataInputStream(bais);
				
				String name = dis.readUTF();
				results[i] = name;
				i++;
				
			}
		}
		catch(Exception e)
		{
		}
		
		return results;
	}
	
	/**
	 * id is the record id, counting from 1 for the first seeded record.
	 */
	public void updateRecord(String name, int id)
	{		
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(name);
			byte[] array = baos.toByteArray();
			rs.setRecord(id, array, 0, array.length);
			
			baos.close();
			dos.flush();
		}
		catch(Exception e){}
	}
	
	public void addRecord(String name)
	{		  		
		try
		{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();						
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeUTF(name);
			
			byte[] array = baos.toByteArray();
			rs.addRecord(array, 0, array.length);
			
			baos.close();	
			dos.flush();
		}
		catch(Exception e){}
	}
	
	public void close()
	{
		try
		{
			rs.closeRecordStore();
		}
		catch(Exception e){}
	}
	
}
