// Stand-in for Firebase's event Publisher, which the copied DataCollectionConfig keeps.
package j9

interface EventPublisher
