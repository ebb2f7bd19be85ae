package com.valtenex.rmdconsultant.bean;

import java.io.Serializable;

/**
 * The doctor's identification details inside the doctor record. The screens read them from
 * DoctorIdentificationBean's reply; the record only carries this part along.
 */
public class DoctorIdentificationEntity implements Serializable {
}
