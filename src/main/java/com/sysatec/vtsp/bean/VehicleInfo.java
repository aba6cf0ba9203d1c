/*
 * Public-field holder for one vehicle's details: plate, type, capacities, next inspection date and
 * mileage, company and status. Unlike UserCarInfo, its next inspection date is a String and its
 * sizes are doubles.
 */
package com.sysatec.vtsp.bean;

public class VehicleInfo {
	public int vehicleId;      
	public int ownerId;      
	public int entId;        
	public String licenceNo;
	public String carNo;         
	public String vehicleTypeCode;
	public String vehicleTypeName;
	public double loadCapacity;   
	public double carLength;      
	public double bearingCapacity;
	public String nextVisaDate;     
	public long nextVisaMil;        
	public String operationNo;    
	public int createType;        
	public long updateTime;       
	public int isDefault;         
	public String companyName;    
	public int cardColor;         
	public int status;            
	public String entName;        
	public String cityName;
	public int licenceColor;
	public int ownerVehicleId;
}
