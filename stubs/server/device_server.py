#!/usr/bin/env python3
"""Stand-in for the app's device-check server, which can't be had here.

POST /api/device/check takes the app's DeviceInfoReq as JSON. The first request of an android_id
creates its record and answers {"status": "created"}; later ones answer {"status": "ok", "now": ...,
"subscription": {...}} with the record. product_id and expired_at come from the newest request
that gives them. Dates are ISO-8601 in UTC with milliseconds, the form the app's DateAdapter reads.
Records live in memory. Usage: python3 stubs/server/device_server.py [port]   (default 8085)
"""
import json
import sys
import uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

devices = {}


def iso(moment):
    return moment.strftime('%Y-%m-%dT%H:%M:%S.') + '%03dZ' % (moment.microsecond // 1000)


class DeviceCheck(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != '/api/device/check':
            self.send_error(404)
            return
        req = json.loads(self.rfile.read(int(self.headers.get('Content-Length', 0))) or b'{}')
        now = datetime.now(timezone.utc)
        record = devices.get(req.get('android_id'))
        if record is None:
            record = devices[req.get('android_id')] = {
                'id': str(uuid.uuid4()), 'android_id': req.get('android_id', ''), 'model': req.get('model', ''),
                'locale': req.get('locale', ''), 'token': req.get('token'), 'created_at': iso(now),
                'expired_at': None, 'product_id': None}
            answer = {'status': 'created'}
        else:
            answer = {'status': 'ok', 'now': iso(now), 'subscription': record}
        for key in ('product_id', 'expired_at'):
            if req.get(key) is not None:
                record[key] = req[key]
        body = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8085
    print('device-check server on port %d' % port, flush=True)
    ThreadingHTTPServer(('localhost', port), DeviceCheck).serve_forever()
