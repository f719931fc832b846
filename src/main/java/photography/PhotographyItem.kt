package photography

/**
 * One row of the lock's unlock-snapshot list (PhotographyAdapter): a day header when present, else
 * a snapshot.
 */
class PhotographyItem
