/*
 * Protocol-buffer style message with two optional fields, a Kind name and a nested Payload. Each
 * field has a has-flag: mergeFrom sets it on read, and writeTo and computeSize include only
 * flagged fields. getSerializedSize computes the size once and caches it, so the cache reflects
 * field values only as of the last computeSize call.
 */
package app.proto;

import java.io.IOException;

import proto.ProtoMessage;

public final class Envelope extends ProtoMessage {
    public Kind name = Kind.DEFAULT;
    public Payload payload = null;
    public boolean hasName;
    public boolean hasPayload;
    /**
     * -1 means no size has been computed yet; any non-negative value is a cached result.
     */
    public int cachedSize = -1;
    
    public Envelope() {
    	super(1);
    }
    
    // Tag 10 is field 1 (name), tag 18 is field 2 (payload); unknown fields are skipped.
    @Override
    public ProtoMessage mergeFrom(CodedReader input) throws IOException {
        // A tag of 0 ends the input. Field 1 is wire type 2, so 1<<3|2 = 10. Field 2 is wire type
        // 2, so 2<<3|2 = 18. A repeated field 1 keeps the last value read.
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
	    if (tag == 10) {
            	Kind temp = input.readKind();
                	this.hasName = true;
                	this.name = temp;
                    continue;
	    } 
            if (tag == 18) {
	    	// A fresh Payload is read each time, so a repeated field 2 replaces the earlier
	    	// payload rather than merging into it.
	    	Payload key = new Payload();	
                input.readMessage(key);
                this.hasPayload = true;
                this.payload = key;
                continue;
            }
            // When the reader cannot skip an unknown field, the loop stops and the message keeps
            // only the fields read so far.
            if(!input.skipField(tag)){
                    break;
            }
        }		
        return this;
    }
    
    /**
     * Fields are written in field-number order, and an unflagged field is omitted even if it holds
     * a value.
     */
    @Override
    public void writeTo(CodedWriter output) throws IOException {
    	if (this.hasName){
	    output.writeKind(1, this.name);
	}
	if (this.hasPayload) {
           output.writeMessage(2, this.payload);
       	}
    }
    
    @Override
    public int computeSize() {
    	int total = 0;
    	if (this.hasName) total += CodedWriter.computeKindSize(1, this.name);
    	if (this.hasPayload) total += CodedWriter.computeMessageSize(2, this.payload);
    	this.cachedSize = total; 
        return total;
    }
    
    @Override
    public int getSerializedSize() {
    	if (this.cachedSize < 0) {
        	computeSize();
    	}
    	return this.cachedSize;
    }
}
