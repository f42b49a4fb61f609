// Stand-in for Firebase's event Publisher (firebase-components), which the copied DataCollectionConfig keeps.
package com.google.firebase.events;

public interface Publisher {
}
